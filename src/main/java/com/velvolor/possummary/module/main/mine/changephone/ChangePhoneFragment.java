/*
 * Runs the change-bound-phone screen: it checks the form, requests a verification code for the new
 * number, and submits the ID number, new number and code. Both requests follow the same path. A
 * loading dialog opens, the repository call runs on the io scheduler, and the result arrives on
 * the main thread, where the dialog closes and a toast shows. A successful code request starts a
 * 60-second countdown on the send-code view, and a successful submit closes the activity.
 * onDestroyView cancels pending requests and the countdown so no callback runs against a destroyed
 * view.
 */
package com.velvolor.possummary.module.main.mine.changephone;

import android.view.View;
import android.widget.EditText;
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
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.TimeCount;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangePhoneFragment extends BaseFragment {
    @Bind(R.id.edt_modify_person_id)
    EditText edt_modify_person_id;
    @Bind(R.id.edt_modify_new_number)
    EditText edt_modify_new_number;
    @Bind(R.id.edt_verification)
    EditText edt_verification;
    @Bind(R.id.register_get_verification)
    TextView register_get_verification;
    private DataRepository mDataRepository;
    /**
     * Set only after a code is sent successfully and never reset. timeCountFinish checks it so
     * that a countdown that never started is not ended.
     */
    private boolean isTimeCount;
    /**
     * Holds both request subscriptions. It is created in initializeData, so neither request can be
     * tracked before that runs.
     */
    private CompositeSubscription mSubscriptions;
    TimeCount timeCount;

    public static ChangePhoneFragment getInstance() {
        return new ChangePhoneFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_change_phone;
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
        // Counts down 60000 ms in 1000 ms ticks, which is 60 ticks, against the send-code view.
        timeCount = new TimeCount(60000, 1000, register_get_verification);
    }

    @OnClick({R.id.register_get_verification, R.id.edt_commit})
    @Override
    public void onClick(View view) {
        // One handler serves both buttons. Each action runs only when checkOnClick passes for its
        // mode, and every input is trimmed before it is sent.
        switch (view.getId()) {
            case R.id.edt_commit:
                if (checkOnClick(false)) {
                    // The argument order is ID number, new phone, then code, matching the
                    // parameters of editBindingMobile.
                    editBindingMobile(edt_modify_person_id.getText().toString().trim(), edt_modify_new_number.getText().toString().trim(), edt_verification.getText().toString().trim());
                }
                break;
            case R.id.register_get_verification:
                if (checkOnClick(true)) {
                    getCode(edt_modify_new_number.getText().toString().trim());
                }
                break;
        }
    }

    private void getCode(String phoneStr) {
        showProgressDialog();
        Subscription subscription = mDataRepository.getCode(phoneStr)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        hideProgressDialog();
                        showMessage(getString(R.string.send_success));
                        // The flag is set before start, so from here on timeCountFinish can stop
                        // the running countdown.
                        isTimeCount = true;
                        timeCount.start();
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

    private void editBindingMobile(String personId, String newPhone, String code) {
        showProgressDialog();
        Subscription subscription = mDataRepository.editBindingMobile(personId, newPhone, code)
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

    @Override
    public void onDestroyView() {
        // The null checks cover a view destroyed before initializeData or initializeViews ran.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Closes any loading dialog left open by a request that was just cancelled, because that
        // request's callback will no longer close it.
        hideProgressDialog();
        super.onDestroyView();
    }

    /**
     * Ends a running countdown at once: cancel stops further ticks, then onFinish is called
     * directly to run its end-of-count behaviour. Does nothing if no code has been sent yet.
     */
    public void timeCountFinish() {
        if (timeCount != null && isTimeCount) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * With isCount true, only the new number is checked, which is all that requesting a code
     * needs. With false, the ID number and the code are also checked before submitting. The first
     * failing check shows its message and returns false, so only one problem is reported at a
     * time.
     */
    private boolean checkOnClick(boolean isCount) {
        String phoneStr = edt_modify_new_number.getText().toString().trim();
        if (isCount) {
            if (StringUtils.isEmpty(phoneStr)) {
                showMessage(getString(R.string.input_phone));
                return false;
            }
            if (PhoneUtils.notPhone(phoneStr)) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }

        } else {
            if (StringUtils.isEmpty(phoneStr)) {
                showMessage(getString(R.string.input_phone));
                return false;
            }
            if (PhoneUtils.notPhone(phoneStr)) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }
            if (StringUtils.isEmpty(edt_modify_person_id.getText().toString().trim())) {
                showMessage(getString(R.string.modify_person_id));
                return false;
            }
            // The ID number must be exactly 18 characters after trimming; 17 or 19 characters fail
            // here. Its content is not checked.
            if (edt_modify_person_id.getText().toString().trim().length() != 18) {
                showMessage(getString(R.string.input_person_id_format));
                return false;
            }
            if (StringUtils.isEmpty(edt_verification.getText().toString())) {
                showMessage(getString(R.string.input_verification));
                return false;
            }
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
        // A null message is skipped, so an error callback without a message shows no toast.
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
