/*
 * Shows an order confirmation for one product. The activity injects product, quantity, type, an
 * optional earlier order and an exchange id through setProductInfo. initializeViews then fills in
 * price, quantity and totals, while the shipping address comes from the injected order, the
 * presenter's default address, an EventBus add-address event or a picker result. Confirming builds
 * an OrderRequest for the presenter, and its responseOrderId callback opens the payment screen
 * with the computed cash and points totals, then closes this screen. mPresenter is assigned only
 * through setPresenter, by the presenter built in initializeData.
 */
package com.velvolor.possummary.module.mall.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.AddressData;
import com.velvolor.possummary.model.AddressDataResult;
import com.velvolor.possummary.model.DefaultAddressData;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.OrderRequest;
import com.velvolor.possummary.model.ProductInfoData;
import com.velvolor.possummary.model.event.EventAddAddressSuccess;
import com.velvolor.possummary.module.main.mine.addaddress.AddAddressActivity;
import com.velvolor.possummary.module.main.mine.shippingaddress.ShippingAddressActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductBuyFragment extends BaseFragment implements ProductBuyContract.View {
    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.product_buy_add_address_layout)
    LinearLayout mAddAddressLayout;
    @Bind(R.id.product_buy_address_layout)
    RelativeLayout mAddressLayout;
    @Bind(R.id.product_buy_person_name)
    TextView mPersonName;
    @Bind(R.id.product_buy_person_number)
    TextView mPersonNumber;
    @Bind(R.id.product_buy_location_default)
    TextView mDefaultTag;
    @Bind(R.id.product_buy_person_address)
    TextView mPersonAddress;
    @Bind(R.id.product_buy_product_name)
    TextView mProductName;
    @Bind(R.id.product_buy_product_tag)
    TextView mProductTag;
    @Bind(R.id.product_buy_product_price)
    TextView mProductPrice;
    @Bind(R.id.product_buy_product_score)
    TextView mProductScore;
    @Bind(R.id.product_buy_product_sum)
    TextView mProductSum;
    @Bind(R.id.product_buy_express)
    TextView mExpressPrice;
    @Bind(R.id.product_buy_express_fuc)
    TextView mExpressFuc;
    @Bind(R.id.product_buy_product_confirm_sum)
    TextView mProductConfirmSum;
    @Bind(R.id.product_buy_product_confirm_cash)
    TextView mProductConfirmCash;
    @Bind(R.id.product_buy_big_image)
    ImageView productBuyBigImage;

    @Bind(R.id.product_buy_product_confirm_score)
    TextView product_buy_product_confirm_score;
    //积分区
    @Bind(R.id.layout_score_exchange)
    LinearLayout layout_score_exchange;

    /**
     * initializeViews, onResume and onDestroy all call this, so it must be set before the views
     * are built.
     */
    private ProductBuyContract.Presenter mPresenter;
    private ProductInfoData mProductInfoData;//商品信息
    private String mSum;
    private AddressData mAddressData;    //邮寄地址
    private int mStatus; //状态
    private OrderList mOrderList;//订单消息
    private String mExcId; //兑换码
    /**
     * Cash total, computed as quantity times unit price in initializeViews and passed to the
     * payment screen. It stays zero if the views were never built.
     */
    BigDecimal allProductConfirmCash = new BigDecimal(0);
    /**
     * Points total, set only for products paid with points. Otherwise it stays null, and
     * responseOrderId then passes a null score.
     */
    BigDecimal allScore;

    public static ProductBuyFragment getInstance() {
        return new ProductBuyFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_product_buy;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("确认订单");
        // mProductInfoData must be non-null here. It comes from the Intent extra, or is rebuilt
        // from the order list.
        if (mProductInfoData.getName()!=null){
            // ispointpay 0 means a cash product. Its big image is loaded from the product's host
            // path, falling back to the earlier order's path. Any other value instead prefixes the
            // name with an inline points icon.
            if (mProductInfoData.getIspointpay()==0){
                Glide.with(getActivity()).load(!TextUtils.isEmpty(mProductInfoData.getHostpath()) ? mProductInfoData.getHostpath() : (mOrderList != null ? mOrderList.getHostpath() : null)).into(productBuyBigImage);
                mProductName.setText(mProductInfoData.getName());
            }else {
                // The drawable resource id is formatted into the img src as a decimal string. The
                // ImageGetter parses it back with Integer.valueOf and sizes the drawable to its
                // minimum width and height.
                String showText = String.format(" <img src='%1$s'> %2$s", R.mipmap.score_exchange, mProductInfoData.getName());
                mProductName.setText(Html.fromHtml(showText, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {
                        int rid = Integer.valueOf(s);
                        Drawable drawable = getResources().getDrawable(rid);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        return drawable;
                    }
                }, null));
            }
        }else {
            mProductName.setText("");
        }
        mProductTag.setText(mStatus == 1 ? "单品" : "礼包");
        // The tag text is set, but the view is hidden in every case.
        mProductTag.setVisibility(View.GONE);

        if (mProductInfoData.getIspointpay()==0){
            layout_score_exchange.setVisibility(View.GONE);
            mProductScore.setText("");
        }else {
            mProductScore.setText("(" + mProductInfoData.getPoint() + "积分)");
            layout_score_exchange.setVisibility(View.VISIBLE);
            //积分
            allScore = (new BigDecimal(mSum)).multiply(mProductInfoData.getPoint());
            product_buy_product_confirm_score.setText(allScore + "积分");
        }

        //邮费
        mProductPrice.setText("￥" + mProductInfoData.getPrice());
        mProductSum.setText("x" + mSum);
        mExpressPrice.setText("￥0.00");
        mExpressFuc.setText("快递");
        mProductConfirmSum.setText("共" + mSum + "件" + "，");
        // Example: mSum "2" and price 19.90 give 39.80, since multiply adds the scales (0 + 2).
        // The displayed shipping of ￥0.00 is fixed text and is never added to the total.
        allProductConfirmCash = ((new BigDecimal(mSum)).multiply(mProductInfoData.getPrice()));
        mProductConfirmCash.setText("￥" + allProductConfirmCash);

        // A known address, from a reorder or the picker, is shown directly. Otherwise the
        // presenter fetches the default, which arrives through responseDefaultAddress.
        if (mAddressData != null) {
            refreshAddress();
        } else {
            mPresenter.getDefaultAddress();
        }
    }

    @Override
    protected void initializeData() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        new ProductBuyPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @OnClick({R.id.abr_left_icon, R.id.product_buy_address_layout, R.id.product_buy_add_address_layout, R.id.product_buy_product_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.product_buy_add_address_layout:
                //添加地址
                mPresenter.getAddressList();
                break;
            case R.id.product_buy_address_layout:
                gotoShippingAddress();
                break;
            case R.id.product_buy_product_confirm:
                //购买
                if (mAddressData == null) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "请选择收货地址");
                    return;
                }
                OrderRequest request = new OrderRequest(mStatus, mProductInfoData.getPosid(), mSum, mAddressData.getAdressarea(), mAddressData.getAdressmsg(),
                        mAddressData.getName(), mAddressData.getMobile(), mAddressData.getAdressid(),mAddressData.getIstacitly());
                //重新下单
                if (mOrderList != null) {
                    // A reorder carries the earlier order's form id.
                    request.setFormid(mOrderList.getFormid());
                }
                if(mExcId!=null){
                    // The exchange id goes through setFromId, a different setter from setFormid
                    // above.
                    request.setFromId(mExcId);
                }
                mPresenter.buy(request);
                break;
        }
    }

    /**
     * 跳转到收货地址
     */
    private void gotoShippingAddress() {
        Intent intent = new Intent(getActivity(), ShippingAddressActivity.class);
        // Uses request code 11. The result reaches the hosting activity, which passes the chosen
        // address back through setAddressData. The current address id is sent along, or null when
        // none is set.
        intent.putExtra("tag", 11);
        intent.putExtra("addressId", mAddressData == null ? null : mAddressData.getAdressid());
        getActivity().startActivityForResult(intent, 11);
    }

    /**
     * 在填充fragment 之前 填充数据
     *
     * @param data   数据
     * @param sum    数量
     * @param status 类型 是单品 还是 礼包
     */
    public void setProductInfo(ProductInfoData data, String sum, int status,OrderList orderList,String cId) {
        mProductInfoData = data;
        mSum = sum;
        mStatus = status;
        mOrderList = orderList;
        mExcId =cId;
        // An earlier order overrides the passed product and quantity. Product info and address are
        // rebuilt from the order's fields, and the quantity becomes the order's num. An empty
        // point string becomes zero points, and isdefault must parse as an integer. The rebuilt
        // address gets no address id.
        if (mOrderList != null) {
            mSum = mOrderList.getNum();
            mProductInfoData=new ProductInfoData();
            mProductInfoData.setName(mOrderList.getPosname());
            mProductInfoData.setHostpath(mOrderList.getHostpath());
            mProductInfoData.setPosid(mOrderList.getPosid());
            mProductInfoData.setPrice(new BigDecimal(mOrderList.getPrice()));
            mProductInfoData.setIspointpay(mOrderList.getIspoint());
            if (StringUtils.isNotEmpty(mOrderList.getPoint())){
                mProductInfoData.setPoint(new BigDecimal(mOrderList.getPoint()));
            }else {
                mProductInfoData.setPoint(BigDecimal.ZERO);
            }
            mAddressData = new AddressData();
            mAddressData.setAdressarea(mOrderList.getAdressarea());
            mAddressData.setAdressmsg(mOrderList.getAdressmsg());
            mAddressData.setName(mOrderList.getName());
            mAddressData.setMobile(mOrderList.getMobile());
            mAddressData.setIstacitly(Integer.parseInt(mOrderList.getIsdefault()));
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
        if (msg == null) return;
        ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg == null) return;
        ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }

    @Override
    public void responseOrderId(String orderId) {
        //购买成功
        if (mOrderList == null) {
            showMessage("订单提交成功");
        }
        String score=null;
        if (allScore!=null){
            score=allScore.toString();
        }
        // The score is null for cash products, and the product id becomes "" when no product info
        // is held.
        IntentStart.getInstance().startPayActivity(getActivity(), orderId, allProductConfirmCash.toString(), score,mProductInfoData == null ? "" : mProductInfoData.getPosid());
        finishActivity();
    }

    @Override
    public void responseDefaultAddress(DefaultAddressData data) {
        // exsit 1 means a default address exists. Any other value, or null data, shows the
        // add-address prompt instead.
        if (data != null && data.getExsit() == 1) {
            mAddressData = data.getAdress();
            refreshAddress();
        } else {
            //没有地址
            mAddAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAddressList(AddressDataResult data) {
        // A non-empty list opens the picker. An empty or missing list opens the add-address
        // screen, whose success arrives as an EventAddAddressSuccess.
        if (data != null && data.getAddressList() != null && data.getAddressList().size() > 0) {
            gotoShippingAddress();
        } else {
            IntentStart.getInstance().startActivity(getActivity(), AddAddressActivity.class);
        }
    }

    public void setAddressData(AddressData data){
        mAddressData=data;
        refreshAddress();
    }

    /**
     * 刷新收货地址
     */
    private void refreshAddress() {
        // Only hiding the prompt is guarded; the lines after it dereference mAddressData, so
        // callers must ensure it is non-null.
        if (mAddressData != null) {
            mAddAddressLayout.setVisibility(View.GONE);
        }
        mAddressLayout.setVisibility(View.VISIBLE);
        mPersonName.setText(mAddressData.getName());
        mPersonNumber.setText(mAddressData.getMobile());
        mPersonAddress.setText(mAddressData.getAdressarea() + mAddressData.getAdressmsg());
        // istacitly 1 marks the default address and shows the tag.
        mDefaultTag.setVisibility(mAddressData.getIstacitly() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(ProductBuyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Delivered on the main thread so it can update views. A newly added address is applied only
     * when none is set yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCertificationSuccess(EventAddAddressSuccess event) {
        //监听添加地址成功
        if (event != null && event.getAddressData() != null && mAddressData == null) {
            mAddressData = event.getAddressData();
            refreshAddress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning without an address fetches the default again.
        if (mAddressData != null) {
            refreshAddress();
        } else {
            mPresenter.getDefaultAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Called after the EventBus unregister, once the fragment is being destroyed.
        mPresenter.unsubscribe();
    }
}
