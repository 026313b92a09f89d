/*
 * Runs a registration screen that checks the phone, code, password and agreement inputs and passes
 * the collected values to the presenter's getCode, getBankName and register calls; results come
 * back through the view callbacks defined here. Fields can be typed in or filled by three capture
 * flows: camera OCR of a bank card, camera OCR of an ID card front, and a code scanner whose
 * result arrives as an event carrying an invitation code. initializeData registers for events and
 * creates the presenter, initializeViews builds the countdown tied to the get-code button, and
 * onDestroy undoes both and unsubscribes the presenter. A successful registration posts a
 * go-to-main event and finishes the host activity.
 */
package com.velvolor.possummary.module.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.GetBankNameResult;
import com.velvolor.possummary.model.event.EventGoToMain;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.CheckBankCard;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.TimeCount;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {

    /**
     * Request code for the camera-permission screen. onActivityResult only reports a denial for
     * it, so after a grant the user has to tap the scan icon again.
     */
    static final int REQUEST_CODE = 1002;

    /**
     * Request codes for the two OCR camera launches; onActivityResult switches on them to choose
     * bank-card recognition or general text recognition.
     */
    public static final int REQUEST_CODE_IDENTIFY_BANK = 6001;

    public static final int REQUEST_CODE_IDENTIFY_ID = 6002;

    /**
     * Only the camera permission is asked for, and only before opening the code scanner on API 23
     * and later.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA};

    @Bind(R.id.register_name)
    EditText register_name;

    @Bind(R.id.register_cardnumber)
    EditText register_cardnumber;

    @Bind(R.id.register_istacitly)
    TextView register_istacitly;

    @Bind(R.id.register_idnumber)
    EditText register_idnumber;

    @Bind(R.id.register_phone_number)
    EditText register_phone_number;

    @Bind(R.id.register_verification)
    EditText register_verification;

    @Bind(R.id.register_get_verification)
    TextView register_get_verification;

    @Bind(R.id.register_invitation_code)
    EditText register_invitation_code;

    @Bind(R.id.edt_password)
    EditText edt_password;

    @Bind(R.id.new_password_visibility)
    ImageView new_password_visibility;

    @Bind(R.id.register_agree_agreement)
    CheckBox register_agree_agreement;

    private RegisterContract.Presenter mPresenter;

    /**
     * Last lookup result handed to showBankName, possibly null. register sends it unchanged, so it
     * is null if no lookup has returned yet.
     */
    private GetBankNameResult mBankResult;

    TimeCount timeCount;

    /**
     * Set once a code request starts the countdown, so timeCountFinish only acts on a countdown
     * that was actually started; nothing here sets it back to false.
     */
    private boolean isTimeCount;

    private PermissionsChecker mPermissionsChecker;

    public static RegisterFragment getInstance() {
        return new RegisterFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();

        // Pairs with the unregister in onDestroy, and is what lets scanCodeSuccess receive scanner
        // results.
        EventBus.getDefault().register(this);

        mPermissionsChecker = new PermissionsChecker(getActivity());

        // The new presenter is not kept here: mPresenter is filled only through setPresenter, so
        // every later mPresenter call depends on that callback having been made.
        new RegisterPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Tied to the get-code view; it is started only after a valid code request and stopped in
        // timeCountFinish and onDestroy.
        timeCount = new TimeCount(60000, 1000, register_get_verification);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are skipped instead of being shown as an empty toast; showErrorMessage
        // follows the same rule.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void showBankName(GetBankNameResult result) {
        // Stored even when null, which replaces any earlier result. The label text changes only
        // when a bank name is present, so a failed lookup leaves the previous name on screen.
        mBankResult = result;
        if (mBankResult != null && mBankResult.getBankname() != null) {
            register_istacitly.setText(mBankResult.getBankname());
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_rigister;
    }

    /**
     * All nine listed ids route here through the binder's listeners, and each case reads the
     * current field values at the moment of the click.
     */
    @OnClick({R.id.img_scan, R.id.img_scan_cardnumber, R.id.img_scan_idnumber, R.id.register_get_verification,
            R.id.register_istacitly, R.id.register, R.id.new_password_visibility, R.id.register_agreement,
            R.id.register_privacy_agreement})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan:

                // Below API 23 permissions are granted at install time, so the scanner opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                } else {
                    IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                }

                break;
            case R.id.img_scan_cardnumber:
                // The camera screen writes its photo to the OCR file path, and onActivityResult
                // reads that same path back, so both sides must take it from getOcrFilePath. The
                // content type decides which card layout the camera expects.
                Intent intent1 = new Intent(getActivity(), CameraActivity.class);
                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        MyFileUtils.getOcrFilePath());
                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent1, REQUEST_CODE_IDENTIFY_BANK);
                break;
            case R.id.img_scan_idnumber:
                Intent intent2 = new Intent(getActivity(), CameraActivity.class);
                intent2.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        MyFileUtils.getOcrFilePath());
                intent2.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent2, REQUEST_CODE_IDENTIFY_ID);
                break;
            case R.id.register_get_verification:
                // Only the phone is checked here. The countdown starts as soon as the request is
                // sent, without waiting for sendSuccess.
                if (checkOnClick(true)) {
                    mPresenter.getCode(register_phone_number.getText().toString().trim());
                    timeCount.start();
                    isTimeCount = true;
                }
                break;
            case R.id.register_istacitly:
                // A bank-name lookup needs a non-empty number that passes CheckBankCard; either
                // failure shows a hint and leaves mBankResult unchanged.
                String cardNumber = register_cardnumber.getText().toString().trim();
                if (StringUtils.isEmpty(cardNumber)) {
                    showMessage(getString(R.string.input_register_cardnumber));
                    return;
                }
                if (!CheckBankCard.checkBankCard(cardNumber)) {
                    showMessage(getString(R.string.input_register_cardnumber_format));
                    return;
                }

                mPresenter.getBankName(cardNumber);
                break;
            case R.id.register:
                if (checkOnClick(false)) {
                    // Name, ID number and card number are sent untrimmed while the other fields
                    // are trimmed, and checkOnClick does not check those three at all.
                    mPresenter.register(register_name.getText().toString(), register_idnumber.getText().toString(),
                            register_cardnumber.getText().toString(), mBankResult,
                            register_phone_number.getText().toString().trim(),
                            register_verification.getText().toString().trim(),
                            register_invitation_code.getText().toString().trim(),
                            edt_password.getText().toString().trim());
                }
                break;
            case R.id.new_password_visibility:
                EditTextUtil.setEditTextEyeVisible(edt_password, new_password_visibility);
                break;
            case R.id.register_agreement:
                IntentStart.getInstance().startWebViewActivity(getActivity(),
                        "https://agreement.example/webapp/WEB-INF/views/modules/h5/register_agreement.html");
                break;
            case R.id.register_privacy_agreement:
                IntentStart.getInstance().startWebViewActivity(getActivity(),
                        "https://agreement.example/webapp/WEB-INF/views/modules/h5/privacy_agreement.html");
                break;
        }
    }

    // isCode: only the phone number is checked when requesting a verification code
    private boolean checkOnClick(boolean isCode) {
        // Checks run in a fixed order and stop at the first failure, showing one hint: phone
        // present, then phone format, and for registration also code present, password present,
        // password format and agreement ticked.
        String phone = register_phone_number.getText().toString().trim();
        if (isCode) {
            if (StringUtils.isEmpty(phone)) {
                showMessage(getString(R.string.input_phone));
                return false;
            }

            if (PhoneUtils.notPhone(phone)) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }
        } else {
            if (StringUtils.isEmpty(phone)) {
                showMessage(getString(R.string.input_phone));
                return false;
            }

            if (PhoneUtils.notPhone(phone)) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }

            if (StringUtils.isEmpty(register_verification.getText().toString().trim())) {
                showMessage(getString(R.string.input_verification));
                return false;
            }

            if (StringUtils.isEmpty(edt_password.getText().toString().trim())) {
                showMessage(getString(R.string.hint_password));
                return false;
            }

            // The pattern needs 6 to 16 ASCII letters or digits, not all digits and not all
            // letters. For example "abc123" passes, while "123456", "abcdef" and "abc12" (too
            // short) fail.
            if (!edt_password.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                showMessage(getString(R.string.please_input_password_format_msg));
                return false;
            }

            if (!register_agree_agreement.isChecked()) {
                showMessage(getString(R.string.please_confirm_registration_agreement));
                return false;
            }
        }

        return true;
    }

    @Override
    public void sendSuccess() {
        showMessage(getString(R.string.send_success));
    }

    @Override
    public void timeCountFinish() {
        // Does nothing before initializeViews or before any code request. cancel stops the ticks,
        // and the direct onFinish call runs the finish step at once instead of waiting out the
        // remaining time.
        if (timeCount != null && isTimeCount) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    @Override
    public void registerSuccess() {
        showMessage(getString(R.string.register_success));

        // Stops the countdown before the activity is finished.
        timeCountFinish();

        // The event carries true; this fragment only posts it and has no subscriber of its own for
        // it.
        EventBus.getDefault().post(new EventGoToMain(true));
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A denial shows a message. Any other result from the permission screen falls through to
        // the checks below, where its request code matches neither OCR case.
        if (requestCode == RegisterFragment.REQUEST_CODE) {
            // 1: permission denied
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                showMessage(getString(R.string.authorization_failure));
            }
        }

        // The returned intent is needed to read the content type, so nothing else happens without
        // it. The image itself is read from the fixed OCR path, not from the intent.
        if (data == null) {
            return;
        }

        String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
        String filePath = MyFileUtils.getOcrFilePath();

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IDENTIFY_BANK:
                    // Bank-card recognition runs only when the camera reports the bank-card
                    // content type.
                    if (CameraActivity.CONTENT_TYPE_BANK_CARD.equals(contentType)) {
                        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.identifying));
                        BankCardParams param = new BankCardParams();
                        param.setImageFile(new File(filePath));
                        OCR.getInstance(getActivity()).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                            @Override
                            public void onResult(BankCardResult result) {
                                // Success is judged by a non-null card number. The loading dialog is
                                // closed here only on the failure branch and in onError.
                                if (result.getBankCardNumber() != null && register_cardnumber != null) {
                                    // Spaces are removed first, so "6222 0000 1111" becomes
                                    // "622200001111". The number is then shown, the cursor moved
                                    // to its end, and a bank-name lookup started.
                                    String number = result.getBankCardNumber().replace(" ", "");
                                    register_cardnumber.setText(number);
                                    register_cardnumber.setSelection(number.length());
                                    mPresenter.getBankName(number);
                                } else {
                                    MyDialogUtils.closeLoadingDialog();
                                }
                            }

                            @Override
                            public void onError(OCRError error) {
                                MyDialogUtils.closeLoadingDialog();
                                // The error toast shows the OCR error code followed by its
                                // message.
                                ToastShowUtils.showToastErrorMsg(getActivity(),
                                        "识别失败，错误码：" + error.getErrorCode() + "，失败原因：" + error.getMessage());
                            }
                        });
                    }
                    break;
                case REQUEST_CODE_IDENTIFY_ID:
                    // Unlike the bank case, the content type is not checked here. General text
                    // recognition runs with direction detection turned on, so a rotated photo can
                    // still be read.
                    MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.identifying));
                    GeneralBasicParams params = new GeneralBasicParams();
                    params.setDetectDirection(true);
                    params.setImageFile(new File(filePath));
                    OCR.getInstance(getActivity()).recognizeGeneralBasic(params, new OnResultListener() {
                        @Override
                        public void onResult(Object generalResult) {
                            MyDialogUtils.closeLoadingDialog();
                            GeneralResult result = (GeneralResult) generalResult;
                            String name = "";
                            String idNumber = "";
                            result.getJsonRes();
                            if (result != null) {
                                try {
                                    if (result.getWordList() != null) {
                                        // Each recognized line is checked for the name label and
                                        // the citizen ID number label, and the label is cut out so
                                        // only the value remains. A later matching line overwrites
                                        // an earlier one.
                                        for (WordSimple wordSimple : result.getWordList()) {
                                            if (wordSimple != null && wordSimple.getWords() != null) {
                                                if (wordSimple.getWords().contains("姓名")) {
                                                    name = wordSimple.getWords().replace("姓名", "");
                                                }
                                                if (wordSimple.getWords().contains("公民身份号码")) {
                                                    idNumber = wordSimple.getWords().replace("公民身份号码", "");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure while walking the lines throws away both partial
                                    // results, so the fields keep their current contents.
                                    name = "";
                                    idNumber = "";
                                }
                            }

                            // Fields are written only with non-empty values and only while the
                            // views are still bound, because unbind nulls them and this callback
                            // may arrive afterwards.
                            if (StringUtils.isNotEmpty(name) && register_name != null) {
                                register_name.setText(name);
                                register_name.setSelection(name.length());
                            }
                            if (StringUtils.isNotEmpty(idNumber) && register_idnumber != null) {
                                register_idnumber.setText(idNumber);
                                register_idnumber.setSelection(idNumber.length());
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            MyDialogUtils.closeLoadingDialog();
                            ToastShowUtils.showToastErrorMsg(getActivity(),
                                    "识别失败，错误码：" + error.getErrorCode() + "，失败原因：" + error.getMessage());
                        }
                    });
                    break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCodeSuccess(EventScanCode event) {
        if (event != null && StringUtils.isNotEmpty(event.getScanCode())) {
            // Example: a scan of "reg?invitecode=AB12" splits at the equals sign into two parts,
            // and "AB12" goes into the invitation field. Text containing a second equals sign
            // gives more than two parts and is ignored.
            if (event.getScanCode().contains("invitecode=")) {
                String[] str = event.getScanCode().split("=");
                if (str.length == 2 && str[1] != null) {
                    register_invitation_code.setText(str[1]);
                    register_invitation_code.setSelection(register_invitation_code.getText().toString().length());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initializeData. The countdown is cancelled so it stops
        // ticking against a destroyed view, and the presenter is unsubscribed only if setPresenter
        // has run.
        EventBus.getDefault().unregister(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
