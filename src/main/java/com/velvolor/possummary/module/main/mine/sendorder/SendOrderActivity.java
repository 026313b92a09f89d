/*
 * Shows one order passed in through the intent and lets the user record its shipment.
 * initializeViews fills the labels from the OrderList extra, choosing either a points display or a
 * money display. onClick checks the three input fields and the order id, then sendOrder posts them
 * through the data repository on an IO thread. Back on the main thread, the result is either an
 * error toast or a success dialog, and confirming that dialog opens the order transfer screen with
 * the same order and closes this one. Every request subscription goes into one composite that is
 * cleared on destroy.
 */
package com.velvolor.possummary.module.main.mine.sendorder;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.SendOrderResult;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.DialogHelper;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发货窗口
 */
public class SendOrderActivity extends BaseActivity {

    @Bind(R.id.tv_order_code)
    public TextView tvOrderCode;
    @Bind(R.id.tv_merch_name)
    public TextView tvMerchName;
    @Bind(R.id.tv_user_message)
    public TextView tvUserMessage;
    @Bind(R.id.tv_order_time)
    public TextView tvOrderTime;
    @Bind(R.id.tv_address)
    public TextView tvAddress;
    @Bind(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @Bind(R.id.tv_pay_coin)
    public TextView tvPayCoin;
    @Bind(R.id.tv_payment_tip)
    public TextView tvPaymentTip;
    @Bind(R.id.tv_pay_tip)
    public TextView tvPayTip;
    @Bind(R.id.tv_stock)
    public TextView tvStock;
    @Bind(R.id.tv_pos_num)
    public TextView tvPosNum;
    @Bind(R.id.et_logistics_providers)
    public EditText etLogisticsProviders;
    @Bind(R.id.et_order_code)
    public EditText etOrderCode;
    @Bind(R.id.et_order_explain)
    public EditText etOrderExplain;

    /**
     * Intent extra key under which the caller puts the OrderList as a Serializable;
     * initializeViews reads it back with this same key.
     */
    public static final String ORDER_OBJ = "ORDER_OBJ";
    private OrderList mOrderObj;
    /**
     * Numeric id parsed from the order's form id. It keeps its default 0 when no order was passed,
     * and onClick treats 0 as a reason to refuse sending.
     */
    private int orderId;
    private DataRepository mDataRepository;
    /**
     * Collects the subscription made by each sendOrder call so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_send_order;
    }

    @Override
    protected void initializeViewData() {
        // Both objects are created here and later used by sendOrder and onDestroy; onDestroy
        // null-checks the composite before clearing it.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes every pending request, so a reply arriving after destruction no
        // longer reaches onNext or onError and does not try to show dialogs. The composite itself
        // stays usable.
        if (null != mSubscriptions) {
            mSubscriptions.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void initializeViews() {
        mOrderObj = (OrderList) getIntent().getSerializableExtra(ORDER_OBJ);
        // Without the extra, no label is filled and orderId stays 0.
        if (null != mOrderObj) {
            // parseInt throws NumberFormatException unless the form id is a plain decimal integer;
            // for example, "42" gives 42.
            orderId = Integer.parseInt(mOrderObj.getFormid());
            String orderNo = mOrderObj.getOrderno();
            // Name and mobile are concatenated directly, with no separator between them.
            String userMessage = mOrderObj.getName() + mOrderObj.getMobile();
            tvOrderCode.setText(orderNo);
            tvMerchName.setText(mOrderObj.getPosname());
            tvUserMessage.setText(userMessage);
            tvOrderTime.setText(mOrderObj.getCreatetime());
            // Area and detailed address are joined by one space.
            tvAddress.setText(String.format("%s %s", mOrderObj.getAdressarea(), mOrderObj.getAdressmsg()));
            // 1 为积分订单，否则按金额显示
            if (1 == mOrderObj.getIspoint()) {
                // Both branches set all four of these views, one pair visible and the other gone,
                // so the result never depends on the layout's default visibility. Points orders
                // show the point count followed by the points suffix.
                tvPaymentAmount.setVisibility(View.GONE);
                tvPayCoin.setVisibility(View.VISIBLE);
                tvPaymentTip.setVisibility(View.GONE);
                tvPayTip.setVisibility(View.VISIBLE);
                String payCoin = String.format("%s积分", mOrderObj.getPoint());
                tvPayCoin.setText(payCoin);

            } else {
                tvPayCoin.setVisibility(View.GONE);
                tvPaymentAmount.setVisibility(View.VISIBLE);
                tvPaymentTip.setVisibility(View.VISIBLE);
                tvPayTip.setVisibility(View.GONE);
                // ROUND_DOWN truncates to two decimals instead of rounding: a price of 12.349
                // shows as ￥12.34, and 5 shows as ￥5.00.
                BigDecimal dreamCost = new BigDecimal(mOrderObj.getPrice()).setScale(2, BigDecimal.ROUND_DOWN);
                tvPaymentAmount.setText(String.format("￥%s", dreamCost));
            }
            // 设置库存台数和POS台数
            tvStock.setText(String.format("%s台", mOrderObj.getNum()));
            tvPosNum.setText(String.format("%s台", mOrderObj.getPosnum()));
        }
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        // Checks run in a fixed order: logistics order number, provider name, explanation, then
        // order id. The first failure shows its toast and returns, so one tap gives at most one
        // message. All text is trimmed first, so input made only of whitespace counts as empty.
        if (view.getId() == R.id.tv_send) {
            String logistics = etLogisticsProviders.getText().toString().trim();
            String orderCode = etOrderCode.getText().toString().trim();
            String orderExplain = etOrderExplain.getText().toString().trim();
            if (TextUtils.isEmpty(orderCode)) {
                showMessage("请输入物流订单号");
                return;
            } else {
                if (TextUtils.isEmpty(logistics)) {
                    showMessage("请输入物流商名称");
                    return;
                } else {
                    if (TextUtils.isEmpty(orderExplain)) {
                        showMessage("请输入订单说明");
                        return;
                    } else {
                        if (0 == orderId) {
                            showMessage("订单号为空");
                            return;
                        } else {
                            sendOrder(orderId, orderCode, logistics, orderExplain);
                        }
                    }
                }
            }
        }
    }

    private void sendOrder(int orderId, String orderCode, String logisticsProviders, String orderExplain) {
        // The loading dialog shown here is hidden again in both onNext and onError.
        showProgressDialog();
        // subscribeOn runs the repository call on an IO thread, and observeOn delivers the results
        // on the main thread, which both callbacks need because they touch views and dialogs.
        // onErrorResumeNext passes failures through HttpResponseFunc before they reach the
        // ApiException overload of onError.
        Subscription rxSubscription = mDataRepository.sendOrder(orderId, orderCode, logisticsProviders, orderExplain).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SendOrderResult>() {
                    @Override
                    public void onNext(SendOrderResult sendOrderResult) {
                        super.onNext(sendOrderResult);
                        hideProgressDialog();
                        showDialog(sendOrderResult);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        // Registered so that onDestroy can cancel the request if the screen closes first.
        mSubscriptions.add(rxSubscription);
    }

    private void showDialog(SendOrderResult sendOrderResult) {

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the dialog's own window provides the container.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_operation_tip, null);
        TextView tvSure = (TextView) linearLayout.findViewById(R.id.tv_sure);
        TextView tvTip = (TextView) linearLayout.findViewById(R.id.tv_tip_msg);
        tvTip.setText("发货成功");
        AlertDialog dialog = DialogHelper.getAlertDialog(this, linearLayout);
        // Confirmation is the only way out, because back and outside touches are disabled below.
        // Tapping it dismisses the dialog, opens the order transfer screen with the same order,
        // and then finishes this activity so that back does not return to this form.
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            IntentStart.getInstance().startOrderTransferActivity(SendOrderActivity.this, mOrderObj);
            finish();
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Sizes the dialog to 70% of the display width and 50% of its height, truncated to int,
        // and centers it. For example, a 1080 by 1920 display gives 756 by 960 pixels. The
        // attributes are applied before show.
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (null != lp) {
                lp.width = (int) (display.getWidth() * 0.7);
                lp.height = (int) (display.getHeight() * 0.5);
                lp.gravity = Gravity.CENTER;
            }
            dialog.onWindowAttributesChanged(lp);
        }
        dialog.show();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are skipped instead of being handed to the toast helper.
     */
    public void showMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    /**
     * Used for failed requests; shows the error-styled toast and, like showMessage, skips null.
     */
    public void showErrorMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }
}
