/*
 * Shows one order's details. The activity reads an order id and two integer flags from its
 * launching Intent, fetches the order from DataRepository on an I/O thread, and fills the bound
 * views on the main thread. showView uses the order status to choose which action buttons are
 * visible and what the theme button says. onClick then routes those buttons through btnAction by
 * their current label text. Cancelling calls the server and then fetches the order again, and
 * mOrderDetail stays null until the first fetch succeeds.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.OrderDetail;
import com.velvolor.possummary.module.mall.product.ProductBuyActivity;
import com.velvolor.possummary.utils.HideDataUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {

    /**
     * These are Intent extra keys: FORM_ID carries the order id as a String, while FROM_OTHER and
     * FIND_TYPE carry ints that default to 0 when absent.
     */
    public final static String FORM_ID = "formId";
    public static final String FROM_OTHER = "from_other";
    public static final String FIND_TYPE = "find_type";
    /**
     * This is nonzero only when the launcher set FROM_OTHER. While it is 0, btnAction ignores the
     * 待发货 and 待划拨 buttons.
     */
    private int fromOther;

    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.txt_orderNo)
    TextView txt_orderNo;
    /**
     * showView never sets this button's text, so its label comes from the layout, and btnAction
     * matches on whatever that text is.
     */
    @Bind(R.id.order_item_btn_gray)
    TextView order_item_btn_gray;
    @Bind(R.id.order_item_btn_theme)
    TextView order_item_btn_theme;
    //收货人信息
    @Bind(R.id.product_buy_person_name)
    TextView mPersonName;
    @Bind(R.id.product_buy_person_number)
    TextView mPersonNumber;
    @Bind(R.id.product_buy_location_default)
    TextView mDefaultTag;
    @Bind(R.id.product_buy_person_address)
    TextView mPersonAddress;

    /** 商品信息 */
    @Bind(R.id.order_item_big_image)
    ImageView order_item_big_image;
    @Bind(R.id.order_item_product_name)
    TextView order_item_product_name;
    @Bind(R.id.order_item_product_price)
    TextView order_item_product_price;
    @Bind(R.id.txt_score_label)
    TextView txt_score_label;
    @Bind(R.id.order_item_product_sum)
    TextView order_item_product_sum;
    //运费
    @Bind(R.id.layout_shippingmoney)
    LinearLayout layout_shippingmoney;
    @Bind(R.id.txt_shippingmoney)
    TextView txt_shippingmoney;
    //实付金额
    @Bind(R.id.layout_sal)
    LinearLayout layout_sal;
    @Bind(R.id.txt_sal_des)
    TextView txt_sal_des;
    @Bind(R.id.txt_sal)
    TextView txt_sal;
    //支付方式
    @Bind(R.id.layout_pattypestr)
    LinearLayout layout_pattypestr;
    @Bind(R.id.txt_pattypestr)
    TextView txt_pattypestr;
    //系统交易号
    @Bind(R.id.layout_shippingsn)
    LinearLayout layout_shippingsn;
    @Bind(R.id.txt_shippingsn)
    TextView txt_shippingsn;
    //支付公司
    @Bind(R.id.layout_shippingcompname)
    LinearLayout layout_shippingcompname;
    @Bind(R.id.txt_shippingcompname)
    TextView txt_shippingcompname;
    //下单时间
    @Bind(R.id.layout_create_time)
    LinearLayout layout_create_time;
    @Bind(R.id.txt_createtime)
    TextView txt_createtime;

    /**
     * Holds the order id from the Intent, which is the argument to both server calls.
     */
    String mFormId;
    OrderDetail mOrderDetail;
    /**
     * Read from FIND_TYPE; it is used only in showView's comparison with 40.
     */
    private int mFindType;
    DataRepository mDataRepository;


    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mFormId = getIntent().getStringExtra(FORM_ID);
        fromOther = getIntent().getIntExtra(FROM_OTHER, 0);
        mFindType = getIntent().getIntExtra(FIND_TYPE, 0);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Without an order id there is nothing to load, so the activity closes at once instead of
        // showing empty views.
        if (mFormId != null) {
            getOrderInfo();
        } else {
            finish();
        }
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("订单详情");
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are skipped rather than passed to ToastShowUtils.
     */
    public void showMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }


    public void showErrorMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }


    /**
     * The loading dialog opened first is closed in both onNext and onError, so either outcome
     * dismisses it. The reply passes through ServerResponseFunc, and failures pass through
     * HttpResponseFunc via onErrorResumeNext, so onError receives an ApiException. The request
     * runs on Schedulers.io, and the callbacks run on the Android main thread, which the view
     * updates need.
     */
    private void getOrderInfo() {
        showProgressDialog();
        mDataRepository.getOrderInfo(mFormId)
                .map(new ServerResponseFunc<OrderDetail>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail mOrderDetail) {
                        super.onNext(mOrderDetail);
                        hideProgressDialog();
                        // The parameter shadows the field of the same name, so the outer instance
                        // must be named explicitly. Without the qualifier the value would be
                        // assigned to the parameter, and showView would read the old field.
                        OrderDetailActivity.this.mOrderDetail = mOrderDetail;
                        showView();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
    }

    /**
     * Uses the same threading and error path as getOrderInfo. The String result serves only as a
     * signal of success.
     */
    public void cancellationOrder() {
        showProgressDialog();
        mDataRepository.cancellationOrder(mFormId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        hideProgressDialog();
                        showMessage("取消成功");
                        // Reloads the order so the buttons and fields reflect whatever status the
                        // server now reports. This reopens the loading dialog that was just closed
                        // above.
                        getOrderInfo();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
    }

    /**
     * One handler serves the three views bound with listeners. Both order buttons are dispatched
     * by their visible label rather than by id, so changing a label in showView changes the action
     * taken.
     */
    @OnClick({R.id.abr_left_icon, R.id.order_item_btn_gray, R.id.order_item_btn_theme})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abr_left_icon:
                finish();
                break;
            case R.id.order_item_btn_gray:
                btnAction(order_item_btn_gray.getText().toString().trim());
                break;
            case R.id.order_item_btn_theme:
                btnAction(order_item_btn_theme.getText().toString().trim());
                break;
        }
    }

    /**
     * Fills every view from mOrderDetail. It runs only after a successful fetch, so the field is
     * non-null here.
     */
    private void showView() {
        txt_orderNo.setText(mOrderDetail.getOrderno() == null ? "" : mOrderDetail.getOrderno());
        if (mOrderDetail.getOrderStatus() != null) {
            // Maps the status string to the action buttons. "10" shows both, with the theme button
            // reading 去付款 (go to payment). "20", "30" and "40" show only the theme button,
            // labelled 待发货, 待划拨 or 已完成. Any other status hides both, and a null status leaves the
            // buttons as they were.
            switch (mOrderDetail.getOrderStatus()) {
                case "10":
                    order_item_btn_gray.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("去付款");
                    break;
                case "20":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("待发货");
                    break;
                case "30":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("待划拨");
                    break;
                case "40":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("已完成");
                    break;
                default:
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.GONE);
                    break;
            }
        }

        mPersonName.setText(mOrderDetail.getName() == null ? "" : mOrderDetail.getName());
        if (mOrderDetail.getMobile() != null) {
            // With FIND_TYPE 40 the number is shown as returned. With the default 0 it passes
            // through HideDataUtil.phoneReplaceWithStar first. A null mobile leaves the previous
            // text in place.
            mPersonNumber.setText(mFindType == 40 ? mOrderDetail.getMobile() : HideDataUtil.phoneReplaceWithStar(mOrderDetail.getMobile()));
        }
        mPersonAddress.setText(mOrderDetail.getAdressarea() + mOrderDetail.getAdressmsg());
        // The default tag shows only when isdefault is exactly "1"; null or any other value hides
        // it.
        mDefaultTag.setVisibility("1".equals(mOrderDetail.getIsdefault()) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(mOrderDetail.getHostpath()).into(order_item_big_image);
        order_item_product_name.setText(mOrderDetail.getPosname() == null ? "" : mOrderDetail.getPosname());
        // pay type "3": paid with points
        if ("3".equals(mOrderDetail.getPaytype())) {
            order_item_product_price.setText(mOrderDetail.getPrice());
            txt_score_label.setVisibility(View.VISIBLE);
            txt_sal_des.setText("实付积分");
            txt_sal.setText(mOrderDetail.getSal() + "积分");
        } else {
            order_item_product_price.setText("￥" + mOrderDetail.getPrice());
            txt_score_label.setVisibility(View.GONE);
            // Status 1 or -1 labels the amount 应付金额 (amount payable), and every other status uses
            // 实付金额 (amount paid). For example, status 1 with sal "25" shows 应付金额 and ￥25.
            if (mOrderDetail.getStatus() == 1 || mOrderDetail.getStatus() == -1) {
                txt_sal_des.setText("应付金额");
            } else {
                txt_sal_des.setText("实付金额");
            }
            txt_sal.setText("￥" + mOrderDetail.getSal());
        }
        // A null num shows "x1", and num "3" shows "x3".
        order_item_product_sum.setText(mOrderDetail.getNum() == null ? "x1" : "x" + mOrderDetail.getNum());

        // Each optional row below follows one rule: a non-empty value shows the container and sets
        // the text, otherwise the container is hidden and the text cleared. The sal row differs:
        // its text was set above, and only its visibility depends on sal here.
        if (StringUtils.isNotEmpty(mOrderDetail.getShippingmoney())) {
            layout_shippingmoney.setVisibility(View.VISIBLE);
            txt_shippingmoney.setText("￥" + mOrderDetail.getShippingmoney());
        } else {
            layout_shippingmoney.setVisibility(View.GONE);
            txt_shippingmoney.setText("");
        }
        if (StringUtils.isNotEmpty(mOrderDetail.getSal())) {
            layout_sal.setVisibility(View.VISIBLE);
        } else {
            layout_sal.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(mOrderDetail.getPattypestr())) {
            layout_pattypestr.setVisibility(View.VISIBLE);
            txt_pattypestr.setText(mOrderDetail.getPattypestr());
        } else {
            layout_pattypestr.setVisibility(View.GONE);
            txt_pattypestr.setText("");
        }
        if (StringUtils.isNotEmpty(mOrderDetail.getShippingsn())) {
            layout_shippingsn.setVisibility(View.VISIBLE);
            txt_shippingsn.setText(mOrderDetail.getShippingsn());
        } else {
            layout_shippingsn.setVisibility(View.GONE);
            txt_shippingsn.setText("");
        }
        if (StringUtils.isNotEmpty(mOrderDetail.getShippingcompname())) {
            layout_shippingcompname.setVisibility(View.VISIBLE);
            txt_shippingcompname.setText(mOrderDetail.getShippingcompname());
        } else {
            layout_shippingcompname.setVisibility(View.GONE);
            txt_shippingcompname.setText("");
        }
        if (StringUtils.isNotEmpty(mOrderDetail.getCreatetime())) {
            layout_create_time.setVisibility(View.VISIBLE);
            txt_createtime.setText(mOrderDetail.getCreatetime());
        } else {
            layout_create_time.setVisibility(View.GONE);
            txt_createtime.setText("");
        }

    }

    /**
     * Acts on the clicked button's label, which onClick has already trimmed. Unrecognized labels,
     * such as 已完成, do nothing.
     */
    private void btnAction(String btnStr) {
        if (btnStr != null) {
            switch (btnStr) {
                // The cancel request is sent only after the user confirms in the tip dialog.
                case "取消订单":
                    MyDialogUtils.showTipDialog(this, getString(R.string.tip), "确认取消订单?",
                            new MyDialogUtils.TipConfirmListener() {
                                @Override
                                public void confirm() {
                                    cancellationOrder();
                                }
                            });
                    break;
                case "去付款":
                    Intent intent = new Intent(this, ProductBuyActivity.class);
                    // Passes the order's order list to ProductBuyActivity under the extra key
                    // "orderList".
                    intent.putExtra("orderList", mOrderDetail.getOrderList());
                    IntentStart.getInstance().startActivity(this, intent);
                    break;
                case "待发货":
                    // When the screen was opened with FROM_OTHER 0, this button is shown but does
                    // nothing. Only a nonzero value opens the next screen with the order list.
                    if (fromOther == 0) {
                        return;
                    }
                    IntentStart.getInstance().startSendOrderActivity(this, mOrderDetail.getOrderList());
                    break;
                case "待划拨":
                    if (fromOther == 0) {
                        return;
                    }
                    IntentStart.getInstance().startOrderTransferActivity(this, mOrderDetail.getOrderList());
                    break;
                default:
                    break;
            }

        }

    }


}
