/*
 * Runs the payment screen for one order. It reads the order id, cash amount, points amount and a
 * pos id from the host activity's intent, and loads the payment methods from the server. The user
 * picks a method, may apply coupons, then confirms. Confirming sends the method type and coupon
 * ids to the payment call, whose result goes to Alipay or WeChat Pay, or for points straight to
 * the success screen. All network calls share one CompositeSubscription that is cancelled in
 * onDestroy. The fragment stays registered with EventBus from initializeData to onDestroy to
 * receive the WeChat result, and both Back and the left icon show a server-supplied give-up
 * message before closing.
 */
package com.velvolor.possummary.module.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CouponBean;
import com.velvolor.possummary.model.PayListData;
import com.velvolor.possummary.model.PaymentResult;
import com.velvolor.possummary.model.WxSignatureBean;
import com.velvolor.possummary.module.bankcard.BankCardActivity;
import com.velvolor.possummary.module.main.mine.coupon.DiscountCouponActivity;
import com.velvolor.possummary.utils.BigDecimalUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.pay_library.AliPayFromServer;
import com.velvolor.possummary.utils.pay_library.PayAPI;
import com.velvolor.possummary.utils.pay_library.WechatPayReq;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayFragment extends BaseFragment {
    /**
     * This request code lets onActivityResult recognise the reply from the coupon picker.
     */
    public static final int REQUEST_CODE_DISCOUNT = 9002;
    private String formId;
    /**
     * The cash amount arrives as a decimal string from the intent; when it is null the header
     * shows ￥0.00.
     */
    private String payAmount;
    private String payScoreAmount;
    private String mPosId;
    /**
     * Collects every network subscription so onDestroy can cancel them all in one call.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    @Bind(R.id.txt_amount)
    TextView txt_amount;
    @Bind(R.id.txt_amount_des)
    TextView txt_amount_des;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    @Bind(R.id.recycle_view_bank_list)
    RecyclerView recycle_view_bank_list;

    /**
     * Set on the first method choice and never cleared; onActivityResult only rewrites the confirm
     * button once it is true.
     */
    private boolean mHasSelectPayMethod;
    private String mPayMethod; //所选付款方式名称

    /**
     * Filled in place by getPayListData. The adapter holds this same list, so it is cleared and
     * refilled rather than replaced.
     */
    List<PayListData> mPayListData = new ArrayList<>();
    PayMethodListAdapter mPayMethodListAdapter;

    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.tv_discount)
    TextView mTvDiscount;
    /**
     * Whole-number sum of the selected coupon values, reset to 0 on every coupon reply.
     */
    private int mCouponTotalAmount; //优惠券总值
    /**
     * Comma-joined ids of the selected coupons, sent with payment; null when no coupon is chosen.
     */
    private String mTiketId;

    public static PayFragment getInstance() {
        return new PayFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository();
        mSubscriptions = new CompositeSubscription();
        // Registration lets weChatPayBack receive the WeChat BaseResp posted on the bus; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        if (getActivity().getIntent() != null) {
            // Any of these extras may be missing, in which case the field stays null.
            formId = getActivity().getIntent().getStringExtra(PayActivity.FORM_ID);
            payAmount = getActivity().getIntent().getStringExtra(PayActivity.PAY_AMOUNT);
            payScoreAmount = getActivity().getIntent().getStringExtra(PayActivity.PAY_AMOUNT_SCORE);
            mPosId = getActivity().getIntent().getStringExtra(PayActivity.POS_ID);
            // llOperationAgreement is a bound view, so this relies on binding having run before
            // initializeData. The agreement row shows only for pos ids 94 and 95, and confirming
            // then needs the box ticked.
            if (!TextUtils.isEmpty(mPosId) && (mPosId.equals("94")
                    || mPosId.equals("95"))) {
                llOperationAgreement.setVisibility(View.VISIBLE);
            } else {
                llOperationAgreement.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The callback runs when a method is picked and rewrites the confirm label and the amount
        // header to match that method.
        mPayMethodListAdapter = new PayMethodListAdapter(getActivity(), mPayListData,
                new PayMethodListAdapter.SelectPayMethodCallback() {
                    @Override
                    public void selectPayMethod(PayListData payListData) {
                        mHasSelectPayMethod = true;
                        if (payListData.getDes() != null) {
                            // A description containing 积分 means a points payment. The button and
                            // header use payScoreAmount, so description D with 200 gives "D 200",
                            // and a null amount gives "D0".
                            if (payListData.getDes().contains("积分")) {
                                btn_confirm.setText(payScoreAmount == null ? payListData.getDes() + "0" : payListData.getDes() + " " + payScoreAmount);
                                txt_amount_des.setText("应付积分：");
                                txt_amount.setText((payScoreAmount == null) ? "" : payScoreAmount);
                            } else {
                                mPayMethod = payListData.getDes();
                                // A cash method puts BigDecimalUtil.sub of payAmount and the
                                // coupon total, at scale 2, on the button, while the header keeps
                                // the undiscounted payAmount. The method name is stored so later
                                // coupon changes can rebuild this label.
                                btn_confirm.setText(mPayMethod + "￥" + BigDecimalUtil.sub(payAmount, mCouponTotalAmount + "", 2));
                                txt_amount_des.setText("应付金额：");
                                txt_amount.setText((payAmount == null) ? "￥0.00" : "￥" + payAmount);
                            }
                        }else{
                            // A method with no description falls back to a generic confirm label
                            // and the cash amount.
                            btn_confirm.setText("确认付款");
                            txt_amount_des.setText("应付金额：");
                            txt_amount.setText((payAmount == null) ? "￥0.00" : "￥" + payAmount);
                        }
                    }
                });
        //付款方式列表
        recycle_view_bank_list.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_bank_list.setAdapter(mPayMethodListAdapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_pay_bank, null);
        // The add-card row in this inflated footer opens the bank card screen.
        footerView.findViewById(R.id.layout_add_pay_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.getInstance().startActivity(getActivity(), BankCardActivity.class);
            }
        });
        // Shows the cash amount before any method is chosen.
        txt_amount.setText((payAmount == null) ? "￥0.00" : "￥" + payAmount);
        getPayListData();
        // The false argument makes this a silent prefetch, so a later Back can show the dialog
        // without waiting for the network.
        getGiveUpPayMsg(false);
    }

    private String mGiveUpPayMsg;

    //获取放弃付款返回消息
    private void getGiveUpPayMsg(final boolean isShowDialog) {
        // Only a user-triggered fetch shows the loading dialog and then opens the message dialog;
        // the prefetch just stores the text.
        if (isShowDialog) {
            showProgressDialog();
        }
        Subscription subscription = mDataRepository.getGiveUpPayMsg()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                        super.onNext(msg);
                        // Once stored, the message is reused for every later give-up request.
                        mGiveUpPayMsg = msg;
                        if (isShowDialog) {
                            hideProgressDialog();
                            showGiveUpPayMsgDialog();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure mGiveUpPayMsg stays null, so the next Back or left-icon press
                        // fetches it again.
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //放弃付款
    @Override
    public void onLeftIconClick() {
        // A null message means the prefetch has not finished or it failed, so it is fetched with
        // the dialog shown.
        if (mGiveUpPayMsg == null) {
            getGiveUpPayMsg(true);
        } else {
            showGiveUpPayMsgDialog();
        }
    }

    //放弃支付提示对话框
    private void showGiveUpPayMsgDialog() {
        MyDialogUtils.showGiveUpPayDialog(getActivity(), mGiveUpPayMsg, new MyDialogUtils.TipConfirmListener() {
            @Override
            public void confirm() {
                // Confirming closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    //获取付款列表
    public void getPayListData() {
        showProgressDialog();
        Subscription subscription = mDataRepository.getPayListData(formId)
                .map(new ServerResponseFunc<List<PayListData>>())
                .onErrorResumeNext(new HttpResponseFunc<List<PayListData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<PayListData>>() {
                    @Override
                    public void onNext(List<PayListData> bankInListDatas) {
                        super.onNext(bankInListDatas);
                        hideProgressDialog();
                        // Clearing before adding keeps a repeated load from duplicating methods.
                        mPayListData.clear();
                        mPayListData.addAll(bankInListDatas);
                        mPayMethodListAdapter.notifyDataSetChanged();
                        // refreshUI works out coupon visibility from the list that was just
                        // loaded.
                        refreshUI();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //根据 PayListData 实体类刷新UI
    private void refreshUI() {
        // The coupon row is hidden for pos id 95. Otherwise it is hidden only when the entry from
        // getAnyPayData has a description containing 积分, and shown when that entry or its
        // description is null.
        PayListData payListData = PayListData.getAnyPayData(mPayListData);
        if (!TextUtils.isEmpty(mPosId) && mPosId.equals("95")) {
            llCoupon.setVisibility(View.GONE); //设置优惠券
        } else {
            //设置优惠券,积分支付金额则不能使用优惠券
            if (payListData == null || payListData.getDes() == null
                    || !payListData.getDes().contains("积分")) {
                llCoupon.setVisibility(View.VISIBLE);
            } else {
                llCoupon.setVisibility(View.GONE);
            }
        }
    }

    //付款支付
    public void payment(final String type) {
        // type is taken from the selected PayListData; mTiketId is null when no coupon is chosen.
        showProgressDialog();
        Subscription subscription = mDataRepository.payment(formId, type, mTiketId)
                .map(new ServerResponseFunc<PaymentResult>())
                .onErrorResumeNext(new HttpResponseFunc<PaymentResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PaymentResult>() {
                    @Override
                    public void onNext(PaymentResult paymentResult) {
                        super.onNext(paymentResult);
                        hideProgressDialog();
                        // The result is kept so the asynchronous Alipay and WeChat success paths
                        // can pass it to the success screen.
                        mPaymentResult = paymentResult;
                        // Any type other than 1, 2 or 3 only closes the loading dialog. A missing
                        // pay parameter for type 1 or 2 does the same with no message.
                        switch (type) {
                            case "1"://支付宝支付
                                if (paymentResult.getPayparam() != null) {
                                    AliPayFromServer(paymentResult.getPayparam());
                                }
                                break;
                            case "2"://微信支付
                                if (paymentResult.getWxpayparm() != null) {
                                    weChatPay(paymentResult.getWxpayparm());
                                }
                                break;
                            case "3"://积分兑换 paymentResult
                                showMessage("积分兑换成功!");
                                // A points payment has no external step, so the screen closes and
                                // the success page opens straight away.
                                finishActivity();
                                IntentStart.getInstance().startPaySuccessActivity(getActivity(), paymentResult);
                                break;
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //付款支付结果
    PaymentResult mPaymentResult;

    //操作协议提示
    @Bind(R.id.ll_operation_agreement)
    LinearLayout llOperationAgreement;
    @Bind(R.id.cb_agree_agreement)
    CheckBox mCbAgreement;

    @OnClick({R.id.btn_confirm, R.id.ll_coupon, R.id.tv_agreement})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://付款
                // While the agreement row is visible, an unticked box stops confirmation before
                // the method is checked.
                if (llOperationAgreement.getVisibility() == View.VISIBLE && (!mCbAgreement.isChecked())) {
                    showMessage(getString(R.string.hint_confirm_operation_agreement));
                    return;
                }
                // A null result from getSelectPayList means no method is selected.
                PayListData payListData = PayListData.getSelectPayList(mPayListData);
                if (payListData != null) {
                    payment(payListData.getType());
                } else {
                    showMessage("请先选择付款方式");
                }
                break;
            case R.id.ll_coupon://使用优惠券
                Intent intent = new Intent(getActivity(), DiscountCouponActivity.class);
                // The coupon screen is opened with from_tag set to true, and its reply comes back
                // in onActivityResult under REQUEST_CODE_DISCOUNT.
                intent.putExtra("from_tag", true);
                startActivityForResult(intent, REQUEST_CODE_DISCOUNT);
                break;
            case R.id.tv_agreement:
                // Opens a fixed agreement page in the app's web view screen.
                IntentStart.getInstance().startWebViewActivity(getActivity(), "https://portal.example/app/webapp/WEB-INF/views/modules/h5/org_agreement.html");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //优惠券返回
        if (requestCode == REQUEST_CODE_DISCOUNT && resultCode == 869 && intent != null) {
            // The total and ids are rebuilt from scratch on each reply, so the new selection
            // replaces the old one.
            mCouponTotalAmount = 0;
            List<String> selectTiketId = new ArrayList<>();
            ArrayList<CouponBean> selectCoupon = (ArrayList<CouponBean>) intent.getSerializableExtra("selectCoupon");
            if (selectCoupon != null && selectCoupon.size() > 0) {
                mTvDiscount.setVisibility(View.VISIBLE);
                for (CouponBean couponBean : selectCoupon) {
                    mCouponTotalAmount += couponBean.getTiketAmount();
                    selectTiketId.add(couponBean.getId());
                }
                // For example, coupons worth 10 and 5 give mCouponTotalAmount 15, shown as -15.00,
                // and mTiketId becomes the two ids joined by a comma.
                mTvDiscount.setText("-" + String.format("%.2f", (mCouponTotalAmount + 0f)));
                mTiketId = StringUtils.join(selectTiketId.toArray(), ",");
                if (mHasSelectPayMethod) {
                    btn_confirm.setText(mPayMethod + "￥" + BigDecimalUtil.sub(payAmount, mCouponTotalAmount + "", 2));
                }
            } else {
                // An empty or missing selection clears the ids and hides the discount; the total
                // is already 0, so the button shows the full amount.
                mTiketId = null;
                mTvDiscount.setText("");
                mTvDiscount.setVisibility(View.GONE);
                if (mHasSelectPayMethod) {
                    btn_confirm.setText(mPayMethod + "￥" + BigDecimalUtil.sub(payAmount, mCouponTotalAmount + "", 2));
                }
            }
        }
    }

    //调用微信支付接口对象
    public void weChatPay(WxSignatureBean wxSignatureBean) {
        // Copies every signed field from the server unchanged into the WeChat request;
        // weChatPayBack handles the BaseResp that is posted on the event bus.
        WechatPayReq payReq = new WechatPayReq.Builder()
                .with(getActivity())
                .setAppId(wxSignatureBean.getAppid())
                .setPartnerId(wxSignatureBean.getPartnerid())
                .setPrepayId(wxSignatureBean.getPrepayid())
                .setNonceStr(wxSignatureBean.getNoncestr())
                .setPackageValue(wxSignatureBean.getPackageStr())
                .setTimeStamp(wxSignatureBean.getTimestamp())
                .setSign(wxSignatureBean.getSign())
                .create();
        PayAPI.getInstance().sendPayRequest(payReq);
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayBack(BaseResp response) {
        // In the WeChat SDK's BaseResp, errCode 0 means success and -2 means the user cancelled;
        // any other code is reported as a launch failure.
        if (response.errCode == 0) {
            showMessage("支付成功！");
            finishActivity();
            // mPaymentResult is the result stored when payment succeeded.
            IntentStart.getInstance().startPaySuccessActivity(getActivity(), mPaymentResult);
        } else if (response.errCode == -2) {
            showMessage("用户取消了支付");
        } else {
            showMessage("微信支付调起失败，请检查配置");
        }
    }

    private void AliPayFromServer(String payInfo) {
        // Only the success callback acts here. The confirming and failure callbacks are empty, so
        // a failed Alipay payment leaves the screen open with no message.
        AliPayFromServer aliPayFromServer = new AliPayFromServer.Builder().with(getActivity()).create();
        aliPayFromServer.setOnAliPayListener(new AliPayFromServer.OnAliPayListener() {
            @Override
            public void onPayConfirmimg(String payResult) {

            }

            @Override
            public void onPaySuccess(String payResult) {
                showMessage("支付成功！");
                finishActivity();
                IntentStart.getInstance().startPaySuccessActivity(getActivity(), mPaymentResult);
            }

            @Override
            public void onPayFailure(String payResult) {
            }
        });
        aliPayFromServer.send(payInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is redone on every resume so the root view holds focus and its key listener
        // receives Back.
        Objects.requireNonNull(getView()).setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is consumed and routed to the give-up flow; other keys
                // and actions return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mGiveUpPayMsg == null) {
                        getGiveUpPayMsg(true);
                    } else {
                        showGiveUpPayMsgDialog();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void setOnClickListener() {

    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is dropped, so an ApiException with no message text shows nothing.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending network callbacks from touching views or dialogs after the
        // fragment is destroyed.
        mSubscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

}
