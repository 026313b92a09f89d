/*
 * Collects a phone number, a password and an SMS code, then submits a promotion request for the
 * machine serial number passed in the intent. The get-code text first checks the phone with
 * checkPhoneInput. getCode then asks the server whether that number is registered, and only on
 * success does reallyGetCode request the SMS. The confirm button runs checkInput, then
 * goPromotion, which finishes the activity when the server accepts. Each request shows the shared
 * loading dialog, closes it in its callbacks and adds its subscription to mSubscriptions, which
 * onDestroy cancels.
 */
package com.velvolor.possummary.module.direct;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.ActionBarTitle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoPromotionActivity extends BaseActivity {

    @Bind(R.id.abt)
    ActionBarTitle abtTitle;
    @Bind(R.id.tv_machine_sn)
    TextView tvMachineSN;
    @Bind(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @Bind(R.id.txt_pwd)
    EditText edtPwd;
    @Bind(R.id.txt_msg_code)
    EditText edtMsgCode;

    //网络请求
    private DataRepository mDataRepository;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // A missing or empty "Machine_sn" extra leaves the serial number view blank.
        String machineSN = getIntent().getStringExtra("Machine_sn");
        tvMachineSN.setText(!TextUtils.isEmpty(machineSN) ? machineSN : "");
    }

    @OnClick({R.id.btn_confirm, R.id.tv_get_msg_code})
    void OnClick(View view){
        switch(view.getId()){
            case R.id.tv_get_msg_code:
                // When the check fails, it has already shown the reason, so nothing more happens
                // here.
                if (checkPhoneInput())
                    getCode(edtPhoneNum.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                // The serial number is read from the TextView untrimmed; the three typed fields
                // are trimmed.
                if (checkInput())
                    goPromotion(tvMachineSN.getText().toString(), edtPhoneNum.getText().toString().trim(),
                            edtPwd.getText().toString().trim(), edtMsgCode.getText().toString().trim());
                break;
        }
	}

    /**
     * 判断该手机号是否存在 存在可以直接获取验证码
     * @param loginName 手机号
     */
    public void getCode(String loginName) {
        showProgressDialog();
        // Keeps the number for onNext, which needs it for the second request.
        final String mobile = loginName;
        Subscription subscription =  mDataRepository.isRegister(loginName)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String bean) {
                        super.onNext(bean);
                        // The loading dialog is not closed here. It stays up through the SMS
                        // request, and reallyGetCode's callbacks close it.
                        reallyGetCode(mobile);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A failed registration check closes the dialog and shows the error, and
                        // no SMS is requested.
                        hideProgressDialog();
                        showErrorMessage(ex.message);

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取验证码
     */
    private void reallyGetCode(String mobile) {
        showProgressDialog();
        Subscription subscription =   mDataRepository.getCode(mobile)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String bean) {
                        super.onNext(bean);
                        // Closing the dialog before the toast keeps the success message visible.
                        hideProgressDialog();
                        showMessage(getString(R.string.send_success));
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

    private boolean checkInput() {
        // Checks run in order phone, phone format, password, code. The first failure shows its
        // hint and returns false.
        if (edtPhoneNum.getText().toString() == null || edtPhoneNum.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(this, getString(R.string.input_phone));
            return false;
        }
        // A number that contains "****" skips the format check, so a masked value such as
        // 138****5678 passes without PhoneUtils.notPhone.
        if (!edtPhoneNum.getText().toString().contains("****") && PhoneUtils.notPhone(edtPhoneNum.getText().toString().trim())) {
            showMessage(getString(R.string.input_phone_format));
            return false;
        }
        // The password and code only need to be non-empty; their content is not checked here.
        if (edtPwd.getText().toString() == null || edtPwd.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(this, getString(R.string.hint_password));
            return false;
        }
        if (edtMsgCode.getText().toString() == null || edtMsgCode.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(this,getString(R.string.hint_verification));
            return false;
        }
        return true;
    }

    /**
     * Applies the same two phone checks as checkInput, without the password and code, before a
     * code is requested.
     */
    private boolean checkPhoneInput() {
        if (edtPhoneNum.getText().toString() == null || edtPhoneNum.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(this, getString(R.string.input_phone));
            return false;
        }
        if (!edtPhoneNum.getText().toString().contains("****") && PhoneUtils.notPhone(edtPhoneNum.getText().toString().trim())) {
            showMessage(getString(R.string.input_phone_format));
            return false;
        }
        return true;
    }

    /**
     * 去买活动
     */
    private void goPromotion(String machineSn, String name, String pwd, String code) {
        showProgressDialog();
        // ServerResponseFuncT keeps the whole WrapperResponseEntity, so its message can be shown
        // on success.
        Subscription subscription =  mDataRepository.goPromotion(machineSn, name, pwd, code)
                .map(new ServerResponseFuncT<WrapperResponseEntity>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>(){
                    @Override
                    public void onNext(WrapperResponseEntity bean) {
                        super.onNext(bean);
                        hideProgressDialog();
                        // Shows the server's message and closes the screen, so a second submit is
                        // not possible.
                        showMessage(bean.getMsg());
                        finish();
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

    @Override
    protected void onDestroy() {
        // mSubscriptions is null if initializeViewData never ran.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 显示请求框
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this,getResources().getString(R.string.loading));
    }

    /**
     * 关闭请求框
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are ignored, so a failure without text closes the dialog silently.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this,message);
        }
    }

    /**
     * Same null rule as showMessage, but uses the error toast style.
     */
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this,message);
        }
    }
}
