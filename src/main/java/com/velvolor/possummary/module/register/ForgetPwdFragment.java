/*
 * Runs the forgot-password form: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. checkOnClick validates the input before either request,
 * and the password is passed on as the MD5 digest from MD5Utils. Both requests go through
 * DataRepository on an io thread, deliver results on the main thread, and are held in a
 * CompositeSubscription. onDestroy unsubscribes that holder and cancels the countdown. After a
 * successful reset the countdown stops and the hosting activity finishes.
 */
package com.velvolor.possummary.module.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.MD5Utils;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.TimeCount;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@SuppressWarnings("unchecked")
public class ForgetPwdFragment extends BaseFragment {

    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.forget_old_id)
    EditText mForgetId;
    @Bind(R.id.forget_phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.forget_verification)
    EditText mVerification;
    @Bind(R.id.forget_get_verification)
    TextView mGetVerification;
    @Bind(R.id.forget_phone_new_pwd)
    EditText mNewPwd;
    @Bind(R.id.forget_commit)
    Button mCommit;
    @Bind(R.id.new_password_visibility)
    ImageView mImgPasswordCancel;
    private DataRepository mDataRepository;
    /**
     * Collects every request subscription so onDestroy can cancel any that is still pending.
     */
    private CompositeSubscription mSubscriptions;
    TimeCount timeCount;
    /**
     * Set once a code request has started the countdown; timeCountFinish acts only when it is
     * true.
     */
    private boolean isTimeCount = false;
    public static ForgetPwdFragment getInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // getCode and forgetPwd use both of these objects without a null check, so they must exist
        // before any click sends a request.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("忘记密码");
        super.initializeViews();
        // The countdown is tied to the get-code view and built with 60000 and 1000; it starts only
        // in onClick after a code request passes validation.
        timeCount=new TimeCount(60000,1000, mGetVerification);
    }


    @OnClick({R.id.abr_left_icon, R.id.forget_commit, R.id.forget_get_verification, R.id.new_password_visibility})

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.forget_commit:
                // Full validation runs first. The values are trimmed, and only the MD5 digest of
                // the new password is passed to forgetPwd.
                if (checkOnClick(false)) {
                    forgetPwd(mPhoneNumber.getText().toString().trim(), mVerification.getText().toString().trim(),
                            MD5Utils.stringToMD5(mNewPwd.getText().toString().trim()));
                }
                break;
            case R.id.forget_get_verification:
                // Only the phone number is checked here. The countdown starts as soon as the
                // request is sent, whether or not it later succeeds.
                if (checkOnClick(true)) {
                    getCode(mPhoneNumber.getText().toString().trim());
                    timeCount.start();
                    isTimeCount = true;
                }
                break;
            case R.id.new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(mNewPwd, mImgPasswordCancel);
                break;
        }
    }

    private void getCode(String number) {
        showProgressDialog();
        // ServerResponseFunc turns the reply into a String, and onErrorResumeNext hands failures
        // to HttpResponseFunc, so errors reach onError as an ApiException whose message is shown.
        Subscription subscription = mDataRepository.getCode(number).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The progress dialog opened above is closed on both the success path and
                        // the error path.
                        hideProgressDialog();
                        showMessage(getString(R.string.send_success));
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        showErrorMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void forgetPwd(String number, String smsCode, String password) {
        showProgressDialog();
        Subscription subscription = mDataRepository.forgetPwd(number, smsCode, password).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        hideProgressDialog();
                        // Stops the countdown before the toast and before the activity finishes.
                        timeCountFinish();
                        showMessage(getString(R.string.change_success));
                        finishActivity();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        showErrorMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Cancels the countdown and runs its onFinish directly. It does this only when a code request
     * has started the countdown.
     */
    public void timeCountFinish() {
        if (null != timeCount &&isTimeCount) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * isTrue selects the check. true validates only the phone number, for a code request. false
     * validates the phone, the code and the new password, for a reset. The first failing check
     * shows its message and returns false.
     */
    private boolean checkOnClick(boolean isTrue) {
        if (isTrue) {
            String number = mPhoneNumber.getText().toString().trim();
            if (StringUtils.isEmpty(number)) {
                showMessage(getString(R.string.input_phone));
                return false;
            }
            if (PhoneUtils.notPhone(number)) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }
            return true;
        } else {
            if (StringUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {
                showMessage(getString(R.string.input_phone));
                return false;
            }
            if (PhoneUtils.notPhone(mPhoneNumber.getText().toString().trim())) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }
            if (StringUtils.isEmpty(mVerification.getText().toString())) {
                showMessage(getString(R.string.input_verification));
                return false;
            }
            if (StringUtils.isEmpty(mNewPwd.getText().toString())) {
                showMessage(getString(R.string.please_input_new_pwd));
                return false;
            }
            // 6-16 位字母和数字组合，不能全是数字或全是字母
            if (!mNewPwd.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                // For example abc123 passes, while 123456, abcdef, abc12 and abc_123 are rejected
                // and reach this message.
                showMessage(getString(R.string.please_input_password_format_msg));
                return false;
            }
            return true;
        }
    }


    /**
     * 显示加载进度条
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    /**
     * 隐藏加载进度条
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }


    /**
     * 显示正确信息
     *
     * @param message
     */
    public void showMessage(String message) {
        // A null message shows no toast.
        if (null != message)
            ToastShowUtils.showToastMsg(getActivity(), message);
    }


    /**
     * 显示错误信息
     *
     * @param message
     */
    public void showErrorMessage(String message) {
        if (null != message)
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown and unsubscribing stop timer ticks and request callbacks from
        // reaching the fragment's views after it is destroyed.
        if (null != timeCount) {
            timeCount.cancel();
        }
        if (null != mSubscriptions) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_forget_pwd;
    }

}
