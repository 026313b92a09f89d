/*
 * Shows one product's details and lets the user choose a quantity and an exchange target before
 * going to the buy screen. The hosting activity calls setProductInfo first; initializeData then
 * creates the presenter and requests the product, and responseProductInfo fills the banner, name,
 * price, quantity and the description area. The three tabs set mMinSum, mExchangeType and
 * mExchangeId, and the add, subtract and buy handlers read them. Picking a target opens
 * SelectExchangeActivity, and onActivityResult writes the chosen person into the title and
 * mExchangeId. Buying passes the quantity, product data, status and target id to
 * ProductBuyActivity and closes this screen.
 */
package com.velvolor.possummary.module.mall.product;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.ExchangeBean;
import com.velvolor.possummary.model.ProductInfoData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.image.GlideImageLoader;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

/**
 * Works as the contract view: the presenter calls back into the show and response methods here.
 */
public class ProductInfoFragment extends BaseFragment implements ProductInfoContract.View {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.view_scroll)
    ScrollView mScrollView;
    @Bind(R.id.product_info_name)
    TextView mProductName;
    @Bind(R.id.product_info_name_exchange_icon)
    ImageView product_info_name_exchange_icon;
    @Bind(R.id.product_info_price)
    TextView mProductPrice;
    @Bind(R.id.product_info_sum_add)
    TextView mAdd;
    @Bind(R.id.product_sum)
    TextView mSum;
    @Bind(R.id.product_info_sum_sub)
    TextView mSub;
    @Bind(R.id.product_info_buy)
    Button mBuy;
    @Bind(R.id.product_info_dsp)
    LinearLayout mDsp;
    @Bind(R.id.ll_exchange)
    LinearLayout mLayExchange;
    @Bind(R.id.rl_exchange)
    RelativeLayout mRlExchange;
    @Bind(R.id.tv_exchange_value)
    TextView mTvExchangeValue;

    //兑换对象标题控件
    @Bind({R.id.tv_exchange_from_hq, R.id.tv_exchange_from_yunying, R.id.tv_exchange_from_mengyou})
    TextView[] mTabs;
    @Bind(R.id.iv_to_select)
    ImageView mIvIndicate;
    /**
     * The tab now drawn as selected; onTab compares against it and restyles it when another tab is
     * chosen.
     */
    private TextView mFocusTab;

    /**
     * Made fresh by setWebView each time a product description is shown.
     */
    private WebView mWeb;
    private ProductInfoContract.Presenter mPresenter;
    private long mPosid;
    private int mStatus;
    /**
     * Stays null until the product arrives, and the buy handler does nothing before then.
     */
    private ProductInfoData mData;
    /**
     * Step and lower bound of the quantity: add and subtract move by it, and subtract stops at it.
     */
    private int mMinSum = 1;

    /**
     * Request code sent with the selection activity and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_EXCHANGE = 0x234;
    private String mExchangeType;
    /**
     * Id of the chosen exchange target; null until one is picked, and cleared again by the hq tab.
     */
    private String mExchangeId;

    public static ProductInfoFragment getInstance() {
        return new ProductInfoFragment();
    }

    @Override
    protected void initializeData() {
        // mPresenter is assigned only in setPresenter, so the next line depends on that call
        // having happened while this presenter was built.
        new ProductInfoPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.getProductInfo(mStatus, mPosid);
    }


    /**
     * Sizes the banner before the base setup, then selects the yunying tab (index 1) by default.
     */
    @Override
    protected void initializeViews() {
        //设置轮播图高度
        setBanner();
        super.initializeViews();
        //标题初始默认
        mFocusTab = mTabs[1];
        mTvExchangeValue.setText(mFocusTab.getText().toString());
        // Matches the type the yunying case in onTab sets, so the default tab and its type agree.
        mExchangeType = "20";
    }

    private void setBanner() {
        int screenW = DensityUtil.getScreenW(getActivity());
        // Banner height is a fixed fraction of screen width; for example, 1000 px wide gives 533
        // px after the int cast.
        int b_h = (int) (screenW * 0.5333333333333333);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b_h);
        banner.setLayoutParams(layoutParams);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.offsetLeftAndRight(0);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播样式
        banner.setBannerAnimation(Transformer.Default);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the scroll until pending layout is done, so the page comes back at the
        // top.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    @OnClick({R.id.tv_exchange_from_hq, R.id.tv_exchange_from_yunying, R.id.tv_exchange_from_mengyou})
    public void onTab(View v) {
        // Tapping the selected tab again changes nothing, so the quantity and target are not
        // reset.
        if (v == mFocusTab) {
            return;
        }
        TextView tv = (TextView) v;
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.red_border_round_bg_r5);
        mFocusTab.setTextColor(getResources().getColor(R.color.mine_gray));
        mFocusTab.setBackgroundResource(R.drawable.gray_border_round_bg_r5);
        mFocusTab = tv;
        mTvExchangeValue.setText(mFocusTab.getText().toString());
        switch (v.getId()) {
            case R.id.tv_exchange_from_hq:
                // hq keeps the previous mExchangeType, clears the chosen target and disables the
                // selection row. isEmptyExchange passes with the hq title.
                mMinSum = 50;
                mExchangeId = null;
                // Switching tabs resets the quantity to the new minimum, so a count from another
                // tab is not carried over.
                mSum.setText(mMinSum + "");
                mRlExchange.setEnabled(false);
                mIvIndicate.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_exchange_from_yunying:
                mMinSum = 1;
                mExchangeType = "20";
                mSum.setText(mMinSum + "");
                mRlExchange.setEnabled(true);
                mIvIndicate.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_exchange_from_mengyou:
                mMinSum = 1;
                mExchangeType = "30";
                mSum.setText(mMinSum + "");
                mRlExchange.setEnabled(true);
                mIvIndicate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.product_info_sum_add, R.id.product_info_sum_sub,
            R.id.product_info_buy, R.id.rl_exchange})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_info_sum_add:
                // Adds one step; with mMinSum 50 the count goes 50, 100, 150.
                mSum.setText((Integer.parseInt(mSum.getText().toString()) + mMinSum) + "");
                break;
            case R.id.product_info_sum_sub:
                // Subtracting is refused at or below the minimum, so with a step of 50 the count
                // never drops below 50.
                if (Integer.parseInt(mSum.getText().toString()) <= mMinSum) {
                    return;
                }
                mSum.setText((Integer.parseInt(mSum.getText().toString()) - mMinSum) + "");
                break;
            case R.id.product_info_buy:
                // Does nothing until responseProductInfo has set mData. Checks stock first, then a
                // positive quantity, then a chosen exchange target.
                if (mData == null) {
                    return;
                }
                // The typed quantity is compared with the stock from getNum before anything else.
                if (Integer.parseInt(mSum.getText().toString()) > mData.getNum()) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "商品库存不足!");
                    return;
                }
                if (Integer.parseInt(mSum.getText().toString()) <= 0) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "请至少买一个");
                    return;
                }
                //选择兑换对象
                if (isEmptyExchange()) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "请选择兑换对象");
                    return;
                }
                // finishActivity runs right after the start, so going back from the buy screen
                // does not return here.
                Intent intent = new Intent(getActivity(), ProductBuyActivity.class);
                intent.putExtra("sum", mSum.getText().toString());
                intent.putExtra("data", mData);
                intent.putExtra("status", mStatus);
                intent.putExtra("exchange_id", mExchangeId);
                IntentStart.getInstance().startActivity(getActivity(), intent);
                finishActivity();
                break;
            case R.id.rl_exchange://兑换对象
                Intent selectIntent = new Intent(getActivity(), SelectExchangeActivity.class);
                // The key is spelled "exchange_tye"; the receiving activity has to read that exact
                // key.
                selectIntent.putExtra("exchange_tye", mExchangeType);
                startActivityForResult(selectIntent, REQUEST_CODE_SELECT_EXCHANGE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only while the exchange row is visible and its title still shows the yunying or
     * mengyou tab label, meaning no target has been picked; onActivityResult replaces that label
     * with the chosen name, and the hq label always passes.
     */
    private boolean isEmptyExchange() {
        if (mLayExchange.getVisibility() == View.VISIBLE) {
            if (mTvExchangeValue.getText().equals(getString(R.string.str_exchange_from_yunying))
                    || mTvExchangeValue.getText().equals(getString(R.string.str_exchange_from_mengyou))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has to be called before initializeData, which sends these two values to the presenter.
     */
    public void setProductInfo(int status, long posid) {
        mStatus = status;
        mPosid = posid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result brings no Intent, so nothing is read.
        if (data == null) {
            return;
        }
        ExchangeBean bean = (ExchangeBean) data.getSerializableExtra("exchange_bean");
        // Only a result for this request, with result code 837 and a bean attached, updates the
        // target.
        if (requestCode == REQUEST_CODE_SELECT_EXCHANGE && resultCode == 837 && bean != null) {
            // Falls back to the user name when the real name is empty; with no real name, user
            // name u1 and no phone, the title becomes u1[].
            String name = TextUtils.isEmpty(bean.getRealName()) ? bean.getUserName() : bean.getRealName();
            String mobilphone = TextUtils.isEmpty(bean.getMobilePhone()) ? "" : bean.getMobilePhone();
            mTvExchangeValue.setText(name.concat("[").concat(mobilphone).concat("]"));
            mExchangeId = bean.getId();
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    /**
     * Fills the screen from the loaded product; data is used without a null check.
     */
    @Override
    public void responseProductInfo(ProductInfoData data) {
        mData = data;
        banner.setImages(data.getPospath());
        //开始轮播
        banner.start();
        //名字
        if (data.getName() != null) {
            mProductName.setText(data.getName());
            // The exchange icon shows only for products whose getIspointpay is not 0, the same
            // flag that switches the price between cash and points.
            if (data.getIspointpay() == 0) {
                product_info_name_exchange_icon.setVisibility(View.GONE);
            } else {
                product_info_name_exchange_icon.setVisibility(View.VISIBLE);
            }
        } else {
            product_info_name_exchange_icon.setVisibility(View.GONE);
            mProductName.setText("");
        }
        //价格
        if (data.getIspointpay() == 0) {
            //现金支付
            mProductPrice.setText("￥" + data.getPrice());
        } else {
            //积分支付
            mProductPrice.setText(data.getPoint() + "积分");
        }
        // The product's quantity is used as both the starting count and the step, so add and
        // subtract move in multiples of it.
        mSum.setText(data.getQuantities() + "");
        mMinSum = data.getQuantities();
        addProductInfo(data.getPosmark(), data.getHostpath());
        // The exchange row, and so the isEmptyExchange check, applies only when status is 1.
        mLayExchange.setVisibility(mStatus == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds one name/value row per entry and then a large image loaded from hostPath. If an entry
     * named as the product description has a value, all rows added so far are removed and the web
     * view replaces them; the method returns at once, so later entries and the large image are
     * skipped.
     */
    private void addProductInfo(List<ProductInfoData.PosmarkBean> data, String hostPath) {
        //addView里面自己用LayoutInflater加载出来的view，再给view赋值
        for (ProductInfoData.PosmarkBean bean : data) {
            if (bean.getName().equals("产品描述") && !TextUtils.isEmpty(bean.getValue())) {
                //删除所有view
                mDsp.removeAllViews();
                setWebView(bean.getValue());
                mDsp.addView(mWeb);
                return;
            }
            // A new row is inflated without a parent and then added to mDsp.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.product_dsp_item, null, false);
            TextView name = (TextView) view.findViewById(R.id.product_info_dsp_name);
            name.setText(bean.getName() + "：");
            TextView value = (TextView) view.findViewById(R.id.product_info_dsp_value);
            value.setText(bean.getValue());
            mDsp.addView(view);
        }
        //当不包含产品描述时，添加大图在下面
        ImageView img = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.product_dsp_big_image, null, false);
        mDsp.addView(img);
        Glide.with(getActivity()).load(hostPath).into(img);
    }

    private void setWebView(String content) {
        mWeb = new WebView(getActivity());
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setBlockNetworkImage(false); //解决图片不显示
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false); //不允许访问本地文件
        settings.setSupportMultipleWindows(true);
        //设置此项后可以解决部分视频无法显示的问题
        settings.setDomStorageEnabled(true);
        //设置网页字体大小
        settings.setDefaultFontSize(30);
        // On Lollipop and later, setMixedContentMode is set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上开启混合模式加载
            settings.setMixedContentMode(0);
        }
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("img")) {
                // Adds width and height settings to every img tag so images fit the web view's
                // width.
                content = content.replaceAll("<img", "<img width=100% height=auto");
            }
            // With a null base URL the HTML is loaded as is, and any relative links in it have
            // nothing to resolve against.
            mWeb.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void setPresenter(ProductInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Stops the presenter's pending requests when the fragment is destroyed so none report back to
     * it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_product_info;
    }
}
