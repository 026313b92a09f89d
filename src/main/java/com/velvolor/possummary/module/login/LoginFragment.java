/*
 * Drives the login screen, which switches between an account-and-password panel and a
 * phone-and-verification-code panel inside one layout. Views are looked up in initializeViews, and
 * every click goes through a single onClick switch. Input is checked locally before the matching
 * LoginPresenter call is made. initializeData creates the presenter, which attaches itself through
 * setPresenter, then asks it whether a stored login already exists. Results come back through the
 * LoginContract.View callbacks, and a main-thread EventBus event can also send the user to the
 * main screen. onDestroy cancels the code countdown, unregisters from EventBus and drops the
 * presenter's pending requests.
 */
package com.velvolor.possummary.module.login;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.event.EventGoToMain;
import com.velvolor.possummary.module.register.ForgetPwdActivity;
import com.velvolor.possummary.module.register.ModifyNumberActivity;
import com.velvolor.possummary.module.register.RegisterActivity;
import com.velvolor.possummary.utils.JPushUtils;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.TimeCount;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * Assigned when the LoginPresenter constructor, run in initializeData, calls setPresenter.
     */
    private LoginContract.Presenter mPresenter;

    private ImageView mAbrLeftIcon;
    private TextView mAbrCenterText;
    private TextView mAbrRightText;

    /**
     * The mode-switch clicks show this panel and hide mLoginMessageLayout, or the reverse.
     */
    private LinearLayout mLoginAccountLayout;
    private EditText mAccountUserName;
    private ImageView mLoginUserNameCancel;
    private ImageView mLoginPhoneNumberCancel;
    private EditText mAccountPwd;
    /**
     * Despite its name, clicking this icon toggles password visibility; it does not clear the
     * field.
     */
    private ImageView mLoginPwdCancel;
    private TextView mLoginByMessage;
    private TextView mLoginForgetPwd;
    private Button mLoginAccount;

    private LinearLayout mLoginMessageLayout;
    private EditText mPhoneNumber;
    private EditText mVerification;
    private TextView mGetVerification;
    private TextView mLoginByAccount;
    private TextView mModifyNumber;
    private Button mLoginMessage;
    /**
     * Agreement checkbox. Neither login mode submits until it is checked. It has no click listener
     * and is only read.
     */
    CheckBox register_agree_agreement;
    private TextView register_agreement;
    private TextView register_privacy_agreement;


    private boolean isTimeCount;
    /**
     * Countdown bound to the get-code label. It is built in initializeViews, started after each
     * code request and cancelled in onDestroy.
     */
    TimeCount timeCount;

    /**
     * Returns a new instance on each call; LoginActivity keeps the one it created.
     */
    public static LoginFragment getInstance(){
        return new LoginFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // This registration pairs with the unregister in onDestroy, so goToMainTeam receives
        // EventGoToMain only while the fragment lives.
        EventBus.getDefault().register(this);
        //初始化，View与Presenter关联
        new LoginPresenter(MyApplication.getInstance()
                .getRepositoryComponent()
                .getDataRepository(), this);
        // The presenter built just above has already stored itself in mPresenter through
        // setPresenter, so initData can be called here. If a user with a token is stored, it calls
        // loginSuccess, which opens the main screen and finishes this activity.
        mPresenter.initData();
    }

    @Override
    protected void initializeViews() {
        // Every field is looked up from mParentView. A missing id in fragment_login yields null,
        // and the later setText or listener calls would then throw.
        mAbrLeftIcon = mParentView.findViewById(R.id.abr_left_icon);
        mAbrCenterText = mParentView.findViewById(R.id.abr_center_text);
        mAbrRightText = mParentView.findViewById(R.id.abr_right_text);

        mLoginAccountLayout = mParentView.findViewById(R.id.login_by_account_layout);
        mAccountUserName = mParentView.findViewById(R.id.login_username);
        mLoginUserNameCancel = mParentView.findViewById(R.id.login_username_cancel);
        mLoginPhoneNumberCancel = mParentView.findViewById(R.id.login_phone_number_cancel);
        mAccountPwd = mParentView.findViewById(R.id.login_password);
        mLoginPwdCancel = mParentView.findViewById(R.id.login_password_cancel);
        mLoginByMessage = mParentView.findViewById(R.id.login_by_message);
        mLoginForgetPwd = mParentView.findViewById(R.id.login_forget_pwd);
        mLoginAccount = mParentView.findViewById(R.id.login);

        mLoginMessageLayout = mParentView.findViewById(R.id.login_by_message_layout);
        mPhoneNumber = mParentView.findViewById(R.id.login_phone_number);
        mVerification = mParentView.findViewById(R.id.login_verification);
        mGetVerification = mParentView.findViewById(R.id.login_get_verification);
        mLoginByAccount = mParentView.findViewById(R.id.login_by_account);
        mModifyNumber = mParentView.findViewById(R.id.login_modify_number);
        mLoginMessage = mParentView.findViewById(R.id.login_by_message_submit);


        register_agree_agreement = mParentView.findViewById(R.id.register_agree_agreement);
        register_agreement = mParentView.findViewById(R.id.register_agreement);
        register_privacy_agreement = mParentView.findViewById(R.id.register_privacy_agreement);


        // Title bar: a back arrow on the left and a register link on the right, both handled in
        // onClick.
        mAbrLeftIcon.setImageResource(R.drawable.ic_arrow_left_gray_deep);
        mAbrCenterText.setText(R.string.login_abr_sales_title);
        mAbrRightText.setText(R.string.login_abr_register);
        super.initializeViews();
        // Built only after mGetVerification has been looked up, because the countdown is given
        // that view.
        timeCount = new TimeCount(60000, 1000, mGetVerification);

    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are dropped, so callers can pass ex.message without checking it.
        if (message != null){
            ToastShowUtils.showToastMsg(getActivity(),message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Same null guard as showMessage, but uses the error toast style.
        if (message != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),message);
        }
    }

    /**
     * 登录成功后
     * @param result
     */
    @Override
    public void loginSuccess(UserResult result) {
        //跳转首页
        IntentStart.getInstance().startMainActivity(getActivity());
        // The result is not used here. The presenter stores any non-null result before calling,
        // and initData passes the stored user.
        finishActivity();
    }

    @Override
    public void sendSuccess() {
        // The countdown is already running by now; it started when the request was sent, not on
        // this confirmation.
        showMessage(getString(R.string.send_success));
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // Every view registered in setOnClickListener lands in this one switch, keyed by view id.
        if (view == null) return;
        switch (view.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.abr_right_text:
                IntentStart.getInstance().startActivity(getActivity(), RegisterActivity.class);
                break;
            case R.id.login_username_cancel:
                mAccountUserName.setText(getString(R.string.empty));
                break;
            case R.id.login_phone_number_cancel:
                mPhoneNumber.setText(getString(R.string.empty));
                break;
            case R.id.login_password_cancel:
                // An exact match with the hidden-password input type decides the toggle. Hidden
                // switches to visible with the open-eye icon; any other type switches back to
                // hidden.
                if (mAccountPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mLoginPwdCancel.setImageResource(R.drawable.ic_eye_visible);
                    mAccountPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mLoginPwdCancel.setImageResource(R.drawable.ic_eye_invisible);
                    mAccountPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back after the last character once the input type has changed.
                mAccountPwd.setSelection(mAccountPwd.getText().length());
                break;
            case R.id.login_by_account:
                // Switching to account mode copies the trimmed phone number into the username
                // field. The selection length comes from the same trimmed string, so it never
                // exceeds the new text. For example, " abc " becomes "abc" with the cursor at 3.
                mLoginAccountLayout.setVisibility(View.VISIBLE);
                mLoginMessageLayout.setVisibility(View.GONE);
                mAccountUserName.setText(mPhoneNumber.getText().toString().trim());
                mAccountUserName.setSelection(mPhoneNumber.getText().toString().trim().length());

                break;
            case R.id.login_by_message:
                // The reverse switch carries the trimmed username over to the phone field in the
                // same way.
                mLoginAccountLayout.setVisibility(View.GONE);
                mLoginMessageLayout.setVisibility(View.VISIBLE);
                mPhoneNumber.setText(mAccountUserName.getText().toString().trim());
                mPhoneNumber.setSelection(mAccountUserName.getText().toString().trim().length());

                break;
            case R.id.login_forget_pwd:
                IntentStart.getInstance().startActivity(getActivity(), ForgetPwdActivity.class);

                break;
            case R.id.login_modify_number:
                IntentStart.getInstance().startActivity(getActivity(), ModifyNumberActivity.class);
                break;
            case R.id.register_agreement:
                // The agreement and privacy texts open in the in-app web view.
                IntentStart.getInstance().startWebViewActivity(getActivity(),"https://docs.example/webapp/WEB-INF/views/modules/h5/register_agreement.html");
                break;
            case R.id.register_privacy_agreement:
                IntentStart.getInstance().startWebViewActivity(getActivity(),"https://docs.example/webapp/WEB-INF/views/modules/h5/privacy_agreement.html");
                break;


            case R.id.login:
                // Values are trimmed for both the check and the request, so surrounding spaces
                // never reach the presenter.
                if (checkLogin(true)) {
                    mPresenter.pwdLogin(mAccountUserName.getText().toString().trim(), mAccountPwd.getText().toString().trim());
                }
                break;

            case R.id.login_get_verification:
                // The countdown starts as soon as the request is sent. It does not wait for
                // sendSuccess or stop on a server error; only a locally rejected phone number
                // prevents it.
                if (isGetVerification()) {
                    mPresenter.getCode(mPhoneNumber.getText().toString().trim());
                    timeCount.start();
                    isTimeCount = true;
                }
                break;

            case R.id.login_by_message_submit:
                if (checkLogin(false)) {
                    // Code login passes the phone number as the username argument of codeLogin.
                    mPresenter.codeLogin(mPhoneNumber.getText().toString().trim(), mVerification.getText().toString().trim());
                }
                break;
            default:

                break;
        }
    }

    /**
     * 判断是否可获取口令
     *
     * @return
     */
    private boolean isGetVerification() {
        // Checks run in order. An empty number gives the input-phone prompt; otherwise a number
        // that PhoneUtils.notPhone rejects gives the format prompt. Only the first failing check
        // shows a message.
        if (StringUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {
            showMessage(getString(R.string.input_phone));
            return false;
        } else if ( PhoneUtils.notPhone(mPhoneNumber.getText().toString().trim())) {
            showMessage(getString(R.string.input_phone_format));
            return false;
        }
        return true;
    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setOnClickListener() {
        // Each id in the onClick switch has its view registered here. A new clickable view needs
        // both a case there and a line here.
        mAbrLeftIcon.setOnClickListener(this);
        mAbrRightText.setOnClickListener(this);
        mLoginUserNameCancel.setOnClickListener(this);
        mLoginPhoneNumberCancel.setOnClickListener(this);
        mLoginPwdCancel.setOnClickListener(this);
        mLoginAccount.setOnClickListener(this);
        mLoginMessage.setOnClickListener(this);
        mLoginByAccount.setOnClickListener(this);
        mLoginByMessage.setOnClickListener(this);
        mLoginForgetPwd.setOnClickListener(this);
        mModifyNumber.setOnClickListener(this);
        mGetVerification.setOnClickListener(this);
        register_agreement.setOnClickListener(this);
        register_privacy_agreement.setOnClickListener(this);
    }


    /**
     * 判断是否符合登录条件
     * @return
     */
    private boolean checkLogin(boolean isAccountLogin){
        // The mode flag picks which pair of fields must be non-empty after trimming, and the first
        // empty one shows its hint and stops. Example: in account mode with an empty password,
        // only hint_password is shown, even if the agreement box is also unchecked.
        if (isAccountLogin){
            if (StringUtils.isEmpty(mAccountUserName.getText().toString().trim())){
                showMessage(getString(R.string.hint_username));
                return false;
            }else if (StringUtils.isEmpty(mAccountPwd.getText().toString().trim())){
                showMessage(getString(R.string.hint_password));
                return false;
            }
        }else {
            if (StringUtils.isEmpty(mPhoneNumber.getText().toString().trim())){
                showMessage(getString(R.string.hint_phone_number));
                return false;
            }else if (StringUtils.isEmpty(mVerification.getText().toString().trim())){
                showMessage(getString(R.string.hint_verification));
                return false;
            }
        }

        // The agreement must be checked in both modes, and it is tested only once the fields pass.
        if (!register_agree_agreement.isChecked()){
            showMessage(getString(R.string.please_confirm_registration_agreement));
            return false;
        }

        return true;
    }


    /**
     * Delivered on the main thread because it starts an activity. Events whose flag is false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(EventGoToMain event) {
        if (event != null && event.isGoToMain()){
            // Sets the push alias before leaving, which the plain loginSuccess path does not do.
            JPushUtils.getInstance(MyApplication.getInstance()).setJPushAlias();
            IntentStart.getInstance().startMainActivity(getActivity());
            finishActivity();
        }
    }


    @Override
    public void onDestroy() {
        // Cancelled before the view goes away. The null check covers destruction before
        // initializeViews created the countdown.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the presenter's requests keeps a late login or code callback from reaching this
        // destroyed fragment.
        mPresenter.unsubscribe();
    }
}
