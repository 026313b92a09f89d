/*
 * Lets the user withdraw one balance to a settlement bank card. setData supplies the balance
 * (name, value and optional tag), and initializeData prepares the repository and a subscription
 * set. initializeViews then shows the balance and requests the fee rules for it. Each onResume
 * queries the settlement card again and records in mHasBindCard whether one is bound. The withdraw
 * button checks the card, then checks the entered amount against zero and against the balance, and
 * only then asks for a code; the tag decides which of two server calls receives it. Every request
 * runs on the io scheduler, reports back on the main thread, and is held in mSubscriptions until
 * onDestroyView clears it.
 */
package com.velvolor.possummary.module.withdrawal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.DefaultBankCardResult;
import com.velvolor.possummary.model.DrawRuleResult;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.SecondWithdrawResult;
import com.velvolor.possummary.module.bankcard.SelectBankCardActivity;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.FastClickUtil;
import com.velvolor.possummary.utils.MD5Utils;
import com.velvolor.possummary.utils.SpanStringUtils;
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

public class WithdrawalFragment extends BaseFragment {

    /**
     * The view binder fills these fields and sets them back to null in unbind, so they must not be
     * touched after the view is destroyed.
     */
    @Bind(R.id.img_bank_icon)
    ImageView img_bank_icon;
    @Bind(R.id.txt_bank_card)
    TextView txt_bank_card;
    @Bind(R.id.edt_amount)
    EditText mEdtAmount;
    @Bind(R.id.txt_all_value)
    TextView txt_all_value;
    @Bind(R.id.tv_draw_tip)
    TextView tvDrawTip;
    @Bind(R.id.layout_withdrawal_instruction)
    LinearLayout layout_withdrawal_instruction;

    /**
     * Set in initializeData; every request in this class goes through it.
     */
    private DataRepository mDataRepository;
    /**
     * Collects every request so that onDestroyView can stop them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Stays false until the card query returns a card that has both a number and an icon, and is
     * refreshed on each resume.
     */
    private boolean mHasBindCard;
    /**
     * Must be set through setData before the views are initialized, because initializeViews,
     * findDrawRule, OnClick and both withdraw calls read it without a null check.
     */
    private NameValue mDataValue;

    public static WithdrawalFragment getInstance() {
        return new WithdrawalFragment();
    }

    public void setData(NameValue value) {
        mDataValue = value;
    }

    @Override
    protected void initializeData() {
        super.initializeData();

        // findDrawRule and getSettlementBankCard both use these two fields, so the fields must be
        // set before either of those runs.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        if (mSubscriptions != null) {
            // clear() unsubscribes every pending request, so no callback writes to views that
            // unbind has nulled. Unlike unsubscribe(), it leaves the set usable for requests added
            // if the view is created again.
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // A null value shows ￥0; any other value is shown as its raw string after the sign, so
        // "128.50" becomes ￥128.50.
        txt_all_value.setText(mDataValue.getValue() == null ? "￥0" : "￥" + mDataValue.getValue());
        EditTextUtil.numberDotTwoEditText(mEdtAmount, new EditTextUtil.EditTextNumberListener() {
            @Override
            public void editTextNumber(double s) {
            }
        });

        // The instruction panel appears only for an untagged balance. A tagged balance hides it
        // and later withdraws through customerSecondWithdrawToCard.
        if (mDataValue.getTag() == null) {
            layout_withdrawal_instruction.setVisibility(View.VISIBLE);
        } else {
            layout_withdrawal_instruction.setVisibility(View.GONE);
        }
        // The fee rules are fetched once per view creation, while the card is fetched again on
        // every resume.
        findDrawRule();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume, so a card added in SelectBankCardActivity is picked up when the
        // user comes back.
        getSettlementBankCard();
    }

    @OnClick({R.id.txt_all_withdrawal, R.id.btn_withdrawal})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_all_withdrawal: {

                // Copies the full balance string into the amount field; a null balance leaves the
                // field empty.
                mEdtAmount.setText(mDataValue.getValue());
            }
            break;

            case R.id.btn_withdrawal: {
                // Without a bound card the click stops here. The prompt to add a card opens only
                // when FastClickUtil.isFastClick() returns true, and its confirm button opens
                // SelectBankCardActivity.
                if (!mHasBindCard) {
                    if (FastClickUtil.isFastClick()) {
                        MyDialogUtils.showThemeColorTipDialog(getActivity(), null, "您还没有绑定结算卡，点击确定按钮，去添加结算卡吧！", null, null, new MyDialogUtils.TipConfirmListener() {
                            @Override
                            public void confirm() {
                                IntentStart.getInstance().startActivity(getActivity(), SelectBankCardActivity.class);
                            }
                        });
                    }
                    return;
                }

                // Empty input is rejected before any BigDecimal is built from it.
                if (StringUtils.isEmpty(mEdtAmount.getText().toString())) {
                    ToastShowUtils.showToastMsg(getActivity(), getString(R.string.please_input_withdrawal_amount));
                    return;
                }

                // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here.
                if ((new BigDecimal(mEdtAmount.getText().toString().trim())).compareTo(BigDecimal.ZERO) == 0) {
                    ToastShowUtils.showToastMsg(getActivity(), "可提现金额不能为零");
                    return;
                }

                // compareTo returns -1, 0 or 1, so == 1 means the amount is above the balance. For
                // example, 150 against a balance of "100.00" is refused, while exactly 100 passes.
                // A null balance counts as zero, so every positive amount is refused.
                if ((new BigDecimal(mEdtAmount.getText().toString().trim())).compareTo(mDataValue.getValue() == null ? BigDecimal.ZERO : new BigDecimal(mDataValue.getValue())) == 1) {
                    ToastShowUtils.showToastMsg(getActivity(), "可提现金额不足");
                    return;
                }

                // The withdrawal request is sent only after the user confirms this dialog, and the
                // text they entered is passed on as msg. A balance with a tag is a customer's equity
                // reward, which is withdrawn to the settlement card.
                MyDialogUtils.showVerificationCodeDialog(getActivity(), new MyDialogUtils.TipConfirmMsgListener() {
                    @Override
                    public void confirm(String msg) {
                        Log.d("MyDialogUtils", msg);
                        if (mDataValue.getTag() != null) {
                            customerSecondWithdrawToCard(msg);
                        } else {
                            secondWithdraw(msg);
                        }
                    }
                });
            }
            break;
        }
    }

    private void getSettlementBankCard() {
        // The loading dialog opened here is closed in both onNext and onError.
        showProgressDialog();
        Subscription subscription = mDataRepository.getSettlementBankCard()
                .map(new ServerResponseFunc<DefaultBankCardResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DefaultBankCardResult>() {
                    @Override
                    public void onNext(DefaultBankCardResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // The dialog is already hidden before this check, so a null result only
                        // leaves the flag and the views as they were.
                        if (result == null) return;
                        // A card counts as bound only when both its number and its icon URL are
                        // non-empty. Otherwise the flag is cleared, and the icon and number views
                        // keep what they showed before.
                        if (TextUtils.isEmpty(result.getBankcard()) || TextUtils.isEmpty(result.getIcon())) {
                            mHasBindCard = false;
                            return;
                        }
                        mHasBindCard = true;
                        // Glide shows the default bank icon while the image loads and if loading
                        // fails.
                        Glide.with(getActivity())
                                .load(result.getIcon())
                                .apply(new RequestOptions().placeholder(R.mipmap.bank_default_icon).error(R.mipmap.bank_default_icon))
                                .into(img_bank_icon);
                        txt_bank_card.setText(result.getBankcard() == null ? "" : result.getBankcard());
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        // showMessage ignores a null message, so an error without text shows
                        // nothing.
                        showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void findDrawRule() {
        // Unlike the card query, this request opens no loading dialog.
        Subscription subscription = mDataRepository.findDrawParam()
                .map(new ServerResponseFunc<DrawRuleResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DrawRuleResult>() {
                    @Override
                    public void onNext(DrawRuleResult result) {
                        super.onNext(result);
                        // A null result leaves the tip as it was.
                        if (result == null) return;
                        String money = "";
                        String point = "";
                        // The balance name picks which fee and rate pair from the rules is shown.
                        // A name that matches none of the three leaves both empty, so the tip
                        // shows "元" and "%" with no numbers.
                        if ("可提分润".equals(mDataValue.getName())) {
                            money = result.getBankRateDrawFee();
                            point = String.valueOf(result.getBankRateDrawRate());
                        } else if ("可提返现".equals(mDataValue.getName())) {
                            money = result.getBankDrawFee();
                            point = String.valueOf(result.getBankDrawRate());
                        } else if ("可提奖励".equals(mDataValue.getName())) {
                            money = result.getBankReWardDrawFee();
                            point = String.valueOf(result.getBankReWardDrawRate());
                        }
                        // Labels and values are appended in turn, switching between the two colour
                        // resources. A fee of "2" and a rate of 0.6 appear as "2元" and "0.6%". The
                        // withdrawal hours are a fixed string and are not taken from the result.
                        SpannableStringBuilder spannableStringBuilder = SpanStringUtils.getBuilder(getActivity(), "提示：提现单笔费用：")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_212121, null))
                                .append(String.format("%s元", money))
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_FF0000, null))
                                .append("；提现金额下限：")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_212121, null))
                                .append(String.format("%s元", result.getAmountLower()))
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_FF0000, null))
                                .append("\n提现金额上限：")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_212121, null))
                                .append(String.format("%s元", result.getAmountUper()))
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_FF0000, null))
                                .append("；提现单笔税点：")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_212121, null))
                                .append(point+"%")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_FF0000, null))
                                .append("\n提现时间：")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_212121, null))
                                .append("9：00-18：00")
                                .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_FF0000, null))
                                .create();
                        tvDrawTip.setText(spannableStringBuilder);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }


    public void showProgressDialog() {
        // Every caller shows the same string resource, whatever the request is.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.uploading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // Null messages are dropped here, so callers can pass an exception's message without
        // checking it first.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    // 获取验证码
    public void getCode() {
        if (StringUtils.isEmpty(mDataRepository.getUser().getMobile())) {
            showMessage("当前用户绑定的手机号为空");
            return;
        }

        showProgressDialog();
        // On success only a toast appears; the returned string is not read.
        Subscription subscription = mDataRepository.getCode(mDataRepository.getUser().getRealMobile())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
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
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Sends an untagged withdrawal with three values: the amount as a double, an account type
     * chosen by the balance name, and msg passed through MD5Utils.stringToMD5 instead of as typed.
     */
    public void secondWithdraw(String msg) {
        String accountType = "";
        // Each of the three names maps to its own code; any other name sends an empty account
        // type.
        if ("可提分润".equals(mDataValue.getName())) {
            accountType = "10";
        } else if ("可提返现".equals(mDataValue.getName())) {
            accountType = "20";
        } else if ("可提奖励".equals(mDataValue.getName())) {
            accountType = "30";
        }

        showProgressDialog();
        // The trimmed text was already checked against zero and the balance in OnClick before this
        // parse.
        Subscription subscription = mDataRepository.userWithDraw(Double.parseDouble(mEdtAmount.getText().toString().trim()), accountType, MD5Utils.stringToMD5(msg))
                .map(new ServerResponseFunc<SecondWithdrawResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SecondWithdrawResult>() {
                    @Override
                    public void onNext(SecondWithdrawResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // The keyboard is hidden before the success screen opens with the result
                        // and the host activity finishes.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                        IntentStart.getInstance().startWithdrawalSuccessActivity(getActivity(), result);
                        WithdrawalFragment.this.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 二次验证提现到结算卡
    public void customerSecondWithdrawToCard(String msg) {
        // Differs from secondWithdraw in what it sends: the amount as the trimmed string, msg as
        // entered, and the balance's issupportsecond value and tag. Success and error handling are
        // the same as in secondWithdraw.
        showProgressDialog();
        Subscription subscription = mDataRepository.customerSecondWithdrawToCard(mEdtAmount.getText().toString().trim(), mDataValue.getIssupportsecond(),
                msg, mDataValue.getTag())
                .map(new ServerResponseFunc<SecondWithdrawResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SecondWithdrawResult>() {
                    @Override
                    public void onNext(SecondWithdrawResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                        IntentStart.getInstance().startWithdrawalSuccessActivity(getActivity(), result);
                        WithdrawalFragment.this.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        hideProgressDialog();
                        showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void inputPayPawDialog(Activity activity, String msg) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.input_withdrawal_paw_dialog, null);
        ((TextView) inflate.findViewById(R.id.txt_amount)).setText(msg == null ? "0.00" : msg);
        PassWordLayout passWordLayout = (PassWordLayout) inflate.findViewById(R.id.passLayout);

        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(activity, R.style.AlertDialogStyle);
        menuDialog.setContentView(inflate);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer arithmetic on the screen size: a 1080 by 1920 pixel screen gives a dialog of 864
        // by 960.
        lp.width = DensityUtil.getScreenW(activity) * 4 / 5;  // 宽度
        lp.height = DensityUtil.getScreenH(activity) * 1 / 2; // 高度
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        menuDialog.show();

        // 取消二次请求输入支付密码框
        inflate.findViewById(R.id.img_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });

        // Only a finished password acts; empty and partial input are ignored.
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onNull() {

            }

            @Override
            public void onChange(String password) {

            }

            @Override
            public void onFinished(String password) {
                // The server checks the payment password with the withdrawal and answers its error.
                menuDialog.dismiss();
                secondWithdraw(password);
            }
        });
    }
}
