/*
 * Runs an Alipay withdrawal screen that shows the withdrawable balance and bound Alipay account
 * and checks the typed amount. It then asks the server to send an SMS code and submits the
 * withdrawal with that code. The host passes a NameValue through setData before the views are
 * built. initializeData must run before initializeViews, since the latter reads the repository.
 * OnClick opens a code dialog whose confirm callback feeds secondWithdraw and then calls getCode.
 * Each request's Subscription joins one CompositeSubscription that onDestroyView clears, and a
 * successful withdrawal opens the success screen and closes the host activity.
 */
package com.velvolor.possummary.module.withdrawal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.SecondWithdrawResult;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.password.PassWordLayout;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 支付宝提现
 *
 */
public class WithdrawalALiPayFragment extends BaseFragment {

    @Bind(R.id.edt_amount)             EditText mEdtAmount;
    @Bind(R.id.txt_alipay_account)     TextView txt_alipay_account;
    @Bind(R.id.txt_all_value)          TextView txt_all_value;
    @Bind(R.id.txt_msg_3)              TextView txt_msg_3;

    /**
     * Created in initializeData and cleared in onDestroyView, so responses arriving after the view
     * is gone are not delivered.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the withdrawable value as a decimal string, plus the issupportsecond flag sent with
     * the withdrawal.
     */
    private NameValue             mDataValue;
    private DataRepository        mDataRepository;

    /**
     * Returns a new instance on each call, so the caller must hand it data through setData.
     */
    public static WithdrawalALiPayFragment getInstance() {
        return new WithdrawalALiPayFragment();
    }

    public void setData(NameValue dataValue) {
        mDataValue = dataValue;
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_withdrawal_alipay;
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

        // With no data set, the balance and notice keep their layout defaults.
        if(mDataValue!=null){
            // A null value is shown as "￥0"; otherwise the raw string is prefixed, e.g. "25.50"
            // becomes "￥25.50".
            txt_all_value.setText(mDataValue.getValue() == null ? "￥0" : "￥" + mDataValue.getValue());
            // A flag of exactly 1 hides the extra notice; any other value, including 0, shows it.
            if (mDataValue.getIssupportsecond()==1){
                txt_msg_3.setVisibility(View.GONE);
            }else{
                txt_msg_3.setVisibility(View.VISIBLE);
            }
        }

        // Without a logged-in user the account text keeps its layout default, and a null account
        // shows as empty.
        if (mDataRepository.getUser() != null)
            txt_alipay_account.setText(mDataRepository.getUser().getAlipayaccount() == null ? "" : mDataRepository.getUser().getAlipayaccount()+"");
        SpannableString ss = new SpannableString("最少提现10元");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        // The span covers the whole hint text, so only the hint is resized and typed text keeps
        // the field's own size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtAmount.setHint(ss);
        EditTextUtil.numberDotTwoEditText(mEdtAmount, new EditTextUtil.EditTextNumberListener() {
            @Override
            public void editTextNumber(double editTextNumber) {
            }
        });

    }

    @OnClick({R.id.txt_all_withdrawal, R.id.btn_withdrawal})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_all_withdrawal:
                mEdtAmount.setText(mDataValue.getValue());
                break;
            case R.id.btn_withdrawal:
                // new BigDecimal throws NumberFormatException for text that is not a decimal
                // number, so these checks rely on the field holding only digits and a dot.
                if (TextUtils.isEmpty(mEdtAmount.getText().toString().trim())
                        || new BigDecimal(mEdtAmount.getText().toString().trim()).compareTo(BigDecimal.ZERO) == 0)
                {
                    ToastShowUtils.showToastMsg(getActivity(), "可提现金额不能为零");
                    return;
                }else if (new BigDecimal(mEdtAmount.getText().toString().trim()).compareTo(new BigDecimal(mDataValue.getValue() == null ? "0" : mDataValue.getValue())) == 1){
                    ToastShowUtils.showToastMsg(getActivity(), "可提现金额不足");
                    return;
                }
                //验证码弹框
                MyDialogUtils.showVerificationCodeDialog(getActivity(), new MyDialogUtils.TipConfirmMsgListener() {
                    @Override
                    public void confirm(String code) {
                        secondWithdraw(code);
                    }
                });
                // The SMS request is sent while the code dialog is already showing; its confirm
                // callback is what triggers secondWithdraw.
                getCode();
                break;
            default:
                break;
        }
    }
    public void showProgressDialog(){
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.uploading));
    }

    public void hideProgressDialog(){
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * Sends an SMS verification code to the user's number and reports success or the server
     * message as a toast.
     */
    public void getCode(){
        // Checks getMobile for emptiness, but the request below sends getRealMobile.
        if (mDataRepository.getUser() == null || StringUtils.isEmpty(mDataRepository.getUser().getMobile())){
            showMessage("当前用户绑定的手机号为空");
            return;
        }
        showProgressDialog();
        // The request runs on the io scheduler and its callbacks on the main thread, so the dialog
        // and toast calls happen on the UI thread; the error path reaches onError as an
        // ApiException.
        Subscription s = mDataRepository.getCode(mDataRepository.getUser().getRealMobile())
                .map(new ServerResponseFunc<String>()).onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        hideProgressDialog();
                        showMessage("验证码发送成功!");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                    }
                });
        mSubscriptions.add(s);
    }


    /**
     * Submits the trimmed amount, the issupportsecond flag and the entered code. On success it
     * moves to the success screen, and on failure it keeps this screen and shows the server
     * message.
     */
    public void secondWithdraw(String code) {
        showProgressDialog();
        Subscription  s = mDataRepository.secondWithdraw(mEdtAmount.getText().toString().trim(),mDataValue.getIssupportsecond(),code)
                .map(new ServerResponseFunc<SecondWithdrawResult>())
                .onErrorResumeNext(new HttpResponseFunc<SecondWithdrawResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SecondWithdrawResult>() {
                    @Override
                    public void onNext(SecondWithdrawResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // The soft keyboard is hidden before the activity finishes so it does not
                        // linger over the next screen.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        //启动提现成功界面
                        IntentStart.getInstance().startWithdrawalSuccessActivity(getActivity(),result);
                        finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every pending request but leaves the composite usable for later
        // additions.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * 输入支付密码弹窗
     *
     * @param activity
     * @param amount
     */
    public void inputPayPawDialog(Activity activity, String amount) {

        // Inflated with no parent, and the dialog then becomes the view's owner through
        // setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.input_withdrawal_paw_dialog, null);
        //设置提现金额
        ((TextView) view.findViewById(R.id.txt_amount)).setText(amount == null ? "0.00" : amount );

        final PassWordLayout passWordLayout = (PassWordLayout) view.findViewById(R.id.passLayout);

        final ViewGroup parentViews = (ViewGroup) view.getParent();
        if (parentViews != null) {
            parentViews.removeAllViews();
        }

        final Dialog menuDialog = new Dialog(activity, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window dialogWindow = menuDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math multiplies before dividing: on a 1080x1920 screen the dialog is 864 wide
        // and 960 high.
        lp.width = DensityUtil.getScreenW(activity) * 4 / 5; // 宽度
        lp.height = DensityUtil.getScreenH(activity) * 1 / 2; // 高度
        dialogWindow.setGravity(Gravity.CENTER);

        // 菜单动画
        dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        //关闭
        View img_cross = view.findViewById(R.id.img_cross);
        // Dismisses only when the dialog is still showing, so a repeat tap after dismissal does
        // nothing.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != menuDialog) {
                    if (menuDialog.isShowing()) {
                        menuDialog.dismiss();
                    }
                }
            }
        });

        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String s) {
            }

            @Override
            public void onFinished(String s) {
                if (s.equals("123456")) {
                    Toast.makeText(getActivity(), "密码正确", Toast.LENGTH_SHORT).show();
                    menuDialog.dismiss();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    IntentStart.getInstance().startActivity(getActivity(), WithdrawalProgressActivity.class);
                    finishActivity();
                } else {
                    Toast.makeText(getActivity(), "密码错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNull() {
            }
        });
    }


}
