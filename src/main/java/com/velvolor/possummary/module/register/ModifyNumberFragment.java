/*
 * Runs a two-step phone number change. Step one checks the old number, the name and an
 * 18-character ID number, then submits them; success hides the first panel and shows the second.
 * There the user requests a verification code for the new number and submits the old number, new
 * number and code. All three requests use the shared data repository and are collected in one
 * composite subscription, which is cleared together with the countdown when the view is destroyed.
 * Back on step two returns to step one; back on step one, or success on step two, finishes the
 * activity.
 */
package com.velvolor.possummary.module.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ModifyNumberFragment extends BaseFragment {

    private TextView mActionBarTitle;
    private ImageView mBack;
    private EditText mOldPhoneNumber;
    private EditText mNewPhoneNumber;
    private EditText mName;
    private EditText mPsersonId;
    private EditText mVerification;
    private TextView mGetVerification;
    private Button mNext1;
    private Button mNext2;
    private LinearLayout mLayout1;
    private LinearLayout mLayout2;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * Set once the countdown has been started. timeCountFinish only stops the countdown while this
     * is true, and nothing sets it back to false.
     */
    private boolean isTimeCount;
    TimeCount timeCount;

    public static ModifyNumberFragment getInstance(){
        return new ModifyNumberFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_modify_number;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {

        mLayout1 = (LinearLayout) mParentView.findViewById(R.id.modify_number_layout_1);
        mLayout2 = (LinearLayout) mParentView.findViewById(R.id.modify_number_layout_2);

        mBack = (ImageView) mParentView.findViewById(R.id.abr_left_icon);
        mBack.setImageResource(R.drawable.ic_back);

        mActionBarTitle = (TextView) mParentView.findViewById(R.id.abr_center_text);
        mActionBarTitle.setText(R.string.modify_title);

        mOldPhoneNumber = (EditText) mParentView.findViewById(R.id.modify_old_number);
        mName = (EditText) mParentView.findViewById(R.id.modify_name);
        mPsersonId = (EditText) mParentView.findViewById(R.id.modify_person_id);
        mNext1 = (Button) mParentView.findViewById(R.id.modify_next1);
        mNewPhoneNumber = (EditText) mParentView.findViewById(R.id.modify_new_number);
        mVerification = (EditText) mParentView.findViewById(R.id.modify_verification);
        mGetVerification = (TextView) mParentView.findViewById(R.id.modify_get_verification);
        mNext2 = (Button) mParentView.findViewById(R.id.modify_next2);
        super.initializeViews();

        // Built after mGetVerification is looked up, because that view is passed in. It is started
        // from onClick and stopped in timeCountFinish and onDestroyView.
        timeCount = new TimeCount(60000, 1000, mGetVerification);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it does not keep acting on the get-code view after the view
        // hierarchy is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (mSubscriptions != null) {
            // clear() unsubscribes every pending request so no callback touches gone views or
            // dialogs. Unlike unsubscribe(), it leaves the composite usable for later adds.
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    @Override
    protected void setOnClickListener() {
        mBack.setOnClickListener(this);
        mGetVerification.setOnClickListener(this);
        mNext1.setOnClickListener(this);
        mNext2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.abr_left_icon:
                // A hidden first panel means step two is showing. Back then returns to step one
                // and resets the countdown instead of leaving the screen.
                if (mLayout1.getVisibility() == View.GONE){
                    mLayout2.setVisibility(View.GONE);
                    mLayout1.setVisibility(View.VISIBLE);
                    timeCountFinish();
                } else {
                    finishActivity();
                }
                break;
            case R.id.modify_get_verification:
                if(isGetVerification()) {
                    getCode(mNewPhoneNumber.getText().toString().trim());
                    // The countdown starts as soon as the request is issued, not when it succeeds,
                    // so a failed request still runs the countdown.
                    timeCount.start();
                    isTimeCount = true;
                }
                break;
            case R.id.modify_next1:
                // true selects the first-panel checks; the request goes out only if all of them
                // pass.
                if(checkOnClick(true))
                    replaceMobileStepOne(mOldPhoneNumber.getText().toString().trim(),
                            mName.getText().toString().trim(), mPsersonId.getText().toString().trim());
                break;
            case R.id.modify_next2:
                if(checkOnClick(false))
                    replaceMobileStepTwo(mOldPhoneNumber.getText().toString().trim(),
                            mNewPhoneNumber.getText().toString().trim(), mVerification.getText().toString().trim());
                break;
            default:
                break;
        }
    }
    //更换手机号第一步
    private void replaceMobileStepOne(String mobile, String name, String idNumber) {
        showProgressDialog();
        // Responses pass through ServerResponseFunc and failures through HttpResponseFunc, so
        // errors reach onError as an ApiException. The call runs on the IO scheduler and callbacks
        // on the main thread, where the panels can be switched.
        Subscription subscription = mDataRepository.replaceMobileStepOne(mobile, name, idNumber)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Only a successful step one reveals the second panel; on error the user
                        // stays on step one.
                        mLayout1.setVisibility(View.GONE);
                        mLayout2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        // Tracked so onDestroyView can drop it if the view goes away before the reply.
        mSubscriptions.add(subscription);
    }
    //获取验证码
    private void getCode(String phone) {
        showProgressDialog();
        Subscription subscription = mDataRepository.getCode(phone)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Confirms the code was sent. The countdown was already started by
                        // onClick.
                        showMessage(getString(R.string.send_success));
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
    //更换手机号第二步
    private void replaceMobileStepTwo(String mobile, String newMobile, String code) {
        showProgressDialog();
        Subscription subscription = mDataRepository.replaceMobileStepTwo(mobile, newMobile, code)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        hideProgressDialog();
                        showMessage(getString(R.string.change_success));
                        // The countdown is reset before the activity is finished.
                        timeCountFinish();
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

    public void timeCountFinish() {
        if(timeCount != null && isTimeCount) {
            timeCount.cancel();
            // cancel() stops the ticks. onFinish() is then called directly so its finishing work
            // on the get-code view happens at once.
            timeCount.onFinish();
        }
    }

    private boolean isGetVerification() {
        // Checks the same new-number rules as step two, so a code can only be requested for a
        // number that step two would accept.
        String phone = mNewPhoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(phone)){
            showMessage(getString(R.string.modify_new_number));
            return false;
        }else if (PhoneUtils.notPhone(phone)){
            showMessage(getString(R.string.input_phone_format));
            return false;
        }
        return true;
    }

    /**
     * true checks the first panel and false the second. Each branch shows one hint and returns
     * false at the first failure, so later fields are not checked until earlier ones pass.
     */
    private boolean checkOnClick(boolean step) {
        if(step){
            String oldPhone = mOldPhoneNumber.getText().toString().trim();
            if (StringUtils.isEmpty(oldPhone)){
                showMessage(getString(R.string.modify_old_number));
                return false;
            }else if (PhoneUtils.notPhone(oldPhone)){
                showMessage(getString(R.string.input_phone_format));
                return false;
            }else if (StringUtils.isEmpty(mName.getText().toString().trim())){
                showMessage(getString(R.string.modify_name));
                return false;
            }else if (StringUtils.isEmpty(mPsersonId.getText().toString().trim())){
                showMessage(getString(R.string.modify_person_id));
                return false;
            }else if (mPsersonId.getText().toString().trim().length() != 18){
                showMessage(getString(R.string.input_person_id_format));
                return false;
            }
            return true;
        }else{
            String newPhone = mNewPhoneNumber.getText().toString().trim();
            if (StringUtils.isEmpty(newPhone)){
                showMessage(getString(R.string.modify_new_number));
                return false;
            }else if (PhoneUtils.notPhone(newPhone)){
                showMessage(getString(R.string.input_phone_format));
                return false;
            }else if (StringUtils.isEmpty(mVerification.getText().toString())) {
                showMessage(getString(R.string.hint_verification));
                return false;
            }
            return true;
        }
    }

    /**
     * 显示progress dialog
     */
    public void showProgressDialog() {
        // One loading dialog serves all three requests. Each onNext and onError closes it through
        // hideProgressDialog.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    /**
     * 隐藏progress dialog
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * 展示信息
     */
    public void showMessage(String message) {
        // A null message is ignored, so no empty toast is shown.
        if (message != null)
            ToastShowUtils.showToastMsg(getActivity(), message);

    }

    /**
     * 网络请求失败，展示信息
     */
    public void showErrorMessage(String errorMessage) {
        // Error toasts use a separate style from showMessage, and a null error text is ignored.
        if (errorMessage != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), errorMessage);
    }

}
