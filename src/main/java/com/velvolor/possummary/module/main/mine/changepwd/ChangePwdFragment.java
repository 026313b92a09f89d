/*
 * Runs the change-password screen: it lets the user reveal each of three password fields, checks
 * the form, and sends MD5 hashes of the old and new passwords to the repository. A submit opens a
 * loading dialog, runs the request on the io scheduler and handles the result on the main thread,
 * where the dialog closes and a toast shows. On success the activity is closed and an
 * EventChangePwdSuccess is posted on the default EventBus for any subscriber elsewhere. Pending
 * requests are cancelled in onDestroyView.
 */
package com.velvolor.possummary.module.main.mine.changepwd;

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
import com.velvolor.possummary.model.event.EventChangePwdSuccess;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.MD5Utils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangePwdFragment extends BaseFragment {
    @Bind(R.id.old_password)
    EditText old_password;
    @Bind(R.id.old_password_visibility)
    ImageView old_password_visibility;
    @Bind(R.id.new_password)
    EditText new_password;
    @Bind(R.id.new_password_visibility)
    ImageView new_password_visibility;
    @Bind(R.id.confirm_new_password)
    EditText confirm_new_password;
    @Bind(R.id.confirm_new_password_visibility)
    ImageView confirm_new_password_visibility;
    private DataRepository mDataRepository;
    /**
     * Created in initializeData and cleared in onDestroyView, so a reply that arrives after the
     * view is destroyed is not delivered.
     */
    private CompositeSubscription mSubscriptions;

    public static ChangePwdFragment getInstance() {
        return new ChangePwdFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_change_pwd;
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
    public void onDestroyView() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.old_password_visibility, R.id.new_password_visibility, R.id.confirm_new_password_visibility, R.id.edt_commit})
    @Override
    public void onClick(View view) {
        // Each of the three eye buttons toggles visibility for its own field; commit submits only
        // after checkCommit passes.
        switch (view.getId()) {
            case R.id.old_password_visibility:
                EditTextUtil.setEditTextEyeVisible(old_password, old_password_visibility);
                break;
            case R.id.new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(new_password, new_password_visibility);
                break;
            case R.id.confirm_new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(confirm_new_password, confirm_new_password_visibility);
                break;
            case R.id.edt_commit:
                if (checkCommit()) {
                    // Both passwords are trimmed and then hashed with MD5Utils, so the repository
                    // receives hashes rather than the typed text. The confirmation field is only
                    // compared locally and is never sent.
                    editPwd(MD5Utils.stringToMD5(old_password.getText().toString().trim()), MD5Utils.stringToMD5(new_password.getText().toString().trim()));
                }
                break;
        }
    }

    private void editPwd(String passwordStr, String newPwdStr) {
        showProgressDialog();
        Subscription subscription = mDataRepository.editPwd(passwordStr, newPwdStr)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        hideProgressDialog();
                        showMessage(getString(R.string.change_success));
                        finishActivity();
                        // The event carries true and is posted after finishActivity, on the main
                        // thread where this callback runs.
                        EventBus.getDefault().post(new EventChangePwdSuccess(true));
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
     * Checks the old, new and confirmation fields for emptiness in that order, then checks that
     * new and confirmation match after trimming. The first failure shows its message and stops.
     * For example, a new password of "abc " and a confirmation of "abc" pass, because both trim to
     * "abc". The old password is not compared with the new one.
     */
    private boolean checkCommit() {
        if (StringUtils.isEmpty(old_password.getText().toString().trim())) {
            showMessage(getString(R.string.input_old_password));
            return false;
        }
        if (StringUtils.isEmpty(new_password.getText().toString().trim())) {
            showMessage(getString(R.string.input_new_password));
            return false;
        }
        if (StringUtils.isEmpty(confirm_new_password.getText().toString().trim())) {
            showMessage(getString(R.string.confirm_new_password));
            return false;
        }
        if (!new_password.getText().toString().trim().equals(confirm_new_password.getText().toString().trim())) {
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
}
