/*
 * Lets the user set a new withdrawal password. Both entries must be non-empty and equal; then a
 * verification-code dialog opens and a code is requested for the user's mobile number. When the
 * dialog confirms with the typed code, the new password is hashed with MD5 and sent with that
 * code, and on success the hosting activity finishes. Both network calls run on the io scheduler,
 * report back on the main thread around a shared loading dialog, and are tracked in one
 * CompositeSubscription that is cleared when the view is destroyed.
 */
package com.velvolor.possummary.module.main.mine.changewithdrawalpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：修改提现密码
 */
public class ChangeWithdrawalFragment extends BaseFragment {

    @Bind(R.id.new_password)
    EditText new_password;
    @Bind(R.id.new_password_visibility)
    ImageView new_password_visibility;
    @Bind(R.id.confirm_new_password)
    EditText confirm_new_password;
    @Bind(R.id.confirm_new_password_visibility)
    ImageView confirm_new_password_visibility;

    /**
     * Created in initializeData. Every request is added to it, and onDestroyView clears it so
     * responses arriving after the view is gone get no callbacks.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    public static ChangeWithdrawalFragment getInstance() {
        return new ChangeWithdrawalFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_change_withdrawal;
    }

    /**
     * One handler serves the commit view and both eye icons, dispatched by view id.
     */
    @OnClick({R.id.edt_commit,R.id.new_password_visibility, R.id.confirm_new_password_visibility})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edt_commit:
                //提交修改密码
                if (checkCommit()) {
                    // The code-entry dialog is shown first and the code request follows. editPwd
                    // runs only from the dialog's confirm callback, with the text the user
                    // entered.
                    MyDialogUtils.showWithdrawVerificationCodeDialog(getActivity(), new MyDialogUtils.TipConfirmMsgListener() {
                        @Override
                        public void confirm(String content) {
                            // The password field is read again at confirm time and trimmed the
                            // same way checkCommit compared it.
                            editPwd(new_password.getText().toString().trim(),content);
                        }
                    });
                    getCode();
                }

                break;
            case R.id.new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(new_password, new_password_visibility);
                break;
            case R.id.confirm_new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(confirm_new_password, confirm_new_password_visibility);
                break;
            default:
                break;

        }
    }

    public void getCode(){
        // An empty mobile stops here before the progress dialog is shown, so there is nothing to
        // hide. The request below sends getRealMobile, not the value checked here.
        if(StringUtils.isEmpty(mDataRepository.getUser().getMobile())){
            showMessage("当前用户绑定的手机号为空");
            return;
        }
        showProgressDialog();
        // map and onErrorResumeNext pass each response and failure through the project's response
        // functions, and RxSubscriber then delivers failures as ApiException on the main thread.
        Subscription subscription = mDataRepository.getCode(mDataRepository.getUser().getRealMobile())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                    }
                    @Override
                    public void onNext(String list) {
                        // The returned string is not used; only its arrival triggers the success
                        // message.
                        super.onNext(list);
                        hideProgressDialog();
                        showMessage("验证码发送成功!");
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void editPwd(String pwd,String code){
        showProgressDialog();
        // Only the MD5 of the trimmed password is sent, together with the code from the dialog.
        Subscription subscription = mDataRepository.updateUserPayPassword(MD5Utils.stringToMD5(pwd),code)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Failures here use the error-style toast, while getCode uses the plain
                        // one.
                        showErrorMessage(ex.message);
                    }
                    @Override
                    public void onNext(String consignListBean) {
                        super.onNext(consignListBean);
                        hideProgressDialog();
                        showMessage(getString(R.string.change_success));
                        // Finishing the activity on success also ends this fragment; on failure
                        // the screen stays so the user can retry.
                        finishActivity();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交验证
     */
    private boolean checkCommit() {
        // The checks run in order (empty new password, empty confirmation, then mismatch), and
        // only the first failing one is shown. For example, "123456" and " 123456 " pass, because
        // both are trimmed before comparing.
        if (StringUtils.isEmpty(new_password.getText().toString().trim())) {
            showMessage("请输入六位数字支付密码");
            return false;
        } else if (StringUtils.isEmpty(confirm_new_password.getText().toString().trim())) {
            showMessage("请输入六位数字支付确认密码");
            return false;
        } else if (!new_password.getText().toString().trim().equals(confirm_new_password.getText().toString().trim())) {
            showMessage(getString(R.string.password_not_same));
            return false;
        }

        return true;
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        // mSubscriptions is null if initializeData has not run. clear unsubscribes all pending
        // requests but leaves the composite usable for later adds.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    /**
     * Null messages are skipped, so an ApiException without a message shows no toast.
     */
    public void showMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }
}
