/*
 * Lets the user pass a coupon to another account identified by phone number. The coupon id arrives
 * as an intent extra, and a click on the button checks the typed phone. It then looks the account
 * up through DataRepository and asks for confirmation in a dialog before sending the coupon to the
 * found user's id. Each request runs on the io scheduler and reports back on the main thread, with
 * a loading dialog around it. All requests are held in one CompositeSubscription that is
 * unsubscribed when the activity is destroyed.
 */
package com.velvolor.possummary.module.main.mine.coupon;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ExchangeBean;
import com.velvolor.possummary.model.TransferPersonNew;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description:转发优惠券
 */
public class TransformCouponActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the id of the coupon to forward; it is read
     * once in initializeViewData.
     */
    public final static String COUPON_ID = "coupon_id";

    @Bind(R.id.edit_other_username)
    EditText mEditOtherAccount;
    @Bind(R.id.btn_transform_coupon)
    Button btnTransFormCoupon;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * Coupon id from the intent; it stays null when no extra was given, and is then passed as null
     * to sendCouponR.
     */
    private String mCouponId;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_transform_coupon;
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();

        // The repository and the subscription holder are created here, and each request method
        // relies on both being set before it runs.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        if (getIntent() != null) {
            mCouponId = getIntent().getStringExtra(COUPON_ID);
        }
    }

    @Override
    protected void initializeViews() {

        // The text is trimmed before both checks, so input made only of spaces counts as empty and
        // gets the prompt toast rather than the format message.
        btnTransFormCoupon.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mEditOtherAccount.getText().toString().trim())) {
                if (PhoneUtils.notPhone(mEditOtherAccount.getText().toString().trim())) {
                    showMessage(getString(R.string.input_phone_format));
                } else {
                    // Only a non-empty value that PhoneUtils.notPhone does not reject reaches the
                    // lookup, with the fixed type argument "30".
                    getUserIdByPhoneNew(mEditOtherAccount.getText().toString().trim(), "30");
                }
            } else {
                ToastShowUtils.showToastMsg(TransformCouponActivity.this, "请输入转赠对象的账号");
            }
        });
    }

    /**
     * Forwards the coupon held in mCouponId, with exchangeType as the first argument of
     * sendCouponR. On success the server's message is shown and the activity finishes. On failure
     * the dialog is closed and the error message is shown, leaving the screen open for another
     * try.
     */
    private void sendCoupon(String exchangeType) {
        showProgressDialog();
        Subscription subscription = mDataRepository.sendCouponR(exchangeType, mCouponId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity wrapperResponseEntity) {
                        super.onNext(wrapperResponseEntity);
                        hideProgressDialog();
                        showMessage(wrapperResponseEntity.getMsg());
                        // Finishing here ends the flow after a successful send; the pending
                        // subscriptions are then released in onDestroy.
                        finish();
                    }


                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Deprecated
    private void getUserIdByPhone(String phone, String bookId, String type) {
        showProgressDialog();
        Subscription subscription = mDataRepository.transferBookNew(phone, bookId, type)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TransferPersonNew>>() {
                    @Override
                    public void onNext(List<TransferPersonNew> transferPersonNews) {
                        super.onNext(transferPersonNews);
                        hideProgressDialog();
                    }


                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Looks up accounts matching the phone number and hands only the first result to
     * transferBookNew. For example, a lookup returning two entries shows the confirm dialog for
     * the first one alone.
     */
    private void getUserIdByPhoneNew(String phone, String type) {
        showProgressDialog();
        Subscription subscription = mDataRepository.getExchangeData(phone, type)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ExchangeBean>>() {
                    @Override
                    public void onNext(List<ExchangeBean> exchangeBeans) {
                        super.onNext(exchangeBeans);
                        hideProgressDialog();
                        // no match is passed on as null so the user is told nobody was found
                        transferBookNew(exchangeBeans == null || exchangeBeans.isEmpty() ? null : exchangeBeans.get(0));
                    }


                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Shows a confirm dialog naming the found user by real name, or by user name when the real
     * name is empty, followed by the mobile number in brackets. With a null bean it only shows a
     * toast saying nobody was found.
     */
    private void transferBookNew(ExchangeBean exchangeBean) {
        if (exchangeBean != null) {
            MyDialogUtils.showTipDialog(this, getString(R.string.tip),
                    "是否将此优惠券转增给" + (TextUtils.isEmpty(exchangeBean.getRealName()) ? exchangeBean.getUserName() : exchangeBean.getRealName()) + "["
                            + exchangeBean.getMobilePhone() + "]", new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // The bean's id is turned into a String by concatenation and goes in
                            // as the exchangeType argument, so the coupon is sent to the account
                            // picked in the lookup.
                            sendCoupon(exchangeBean.getId() + "");
                        }
                    }
            );
        } else {
            ToastShowUtils.showToastMsg(TransformCouponActivity.this, "查无此人");
        }
    }

    /**
     * Unsubscribing before super.onDestroy stops pending requests from calling back into a
     * destroyed activity; the null check covers a destroy that comes before initializeViewData
     * ran.
     */
    @Override
    protected void onDestroy() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }


    private void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are dropped, so a response without a msg shows no toast.
     */
    public void showMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastMsg(this, msg);
    }

    private void showErrorMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastErrorMsg(this, msg);
    }
}
