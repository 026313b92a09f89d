/*
 * Shows the details of a withdrawal request that succeeded. The caller passes a
 * SecondWithdrawResult as a serializable extra under WITHDRAWAL_SUCCESS_RESULT. initializeViewData
 * stores that extra in a field, and initializeViews reads the field to fill the bound text views.
 * If initializeViews runs before initializeViewData, the field is still null and the views keep
 * their layout text. The complete button and the back key both start the main activity and finish
 * this screen instead of going back to the previous one.
 */
package com.velvolor.possummary.module.withdrawal;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.SecondWithdrawResult;
import com.velvolor.possummary.utils.ToastShowUtils;

/**
 * 提现申请成功
 *
 */

public class WithdrawalSuccessActivity extends BaseActivity {
    /**
     * Intent extra key under which callers must put the withdrawal result.
     */
    public static final String WITHDRAWAL_SUCCESS_RESULT = "WithdrawalSuccessResult";

    @Bind(R.id.txt_withdrawNo)
    TextView txt_withdrawNo;
    @Bind(R.id.txt_amount)
    TextView txt_amount;
    @Bind(R.id.txt_accountTypeName)
    TextView txt_accountTypeName;
    @Bind(R.id.txt_accountNumber)
    TextView txt_accountNumber;
    @Bind(R.id.txt_createTime)
    TextView txt_createTime;

    /**
     * Null when the extra was not supplied; initializeViews then leaves every text view unchanged.
     */
    SecondWithdrawResult mSecondWithdrawResult;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // If the extra holds some other Serializable type, this cast throws.
        mSecondWithdrawResult = (SecondWithdrawResult) getIntent().getSerializableExtra(WITHDRAWAL_SUCCESS_RESULT);
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // From Lollipop onward, the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (mSecondWithdrawResult != null) {
            txt_withdrawNo.setText(mSecondWithdrawResult.getWithdrawNo() == null ? "" : mSecondWithdrawResult.getWithdrawNo());
            // The amount gets a yuan sign in front, so a value that prints as 12.50 shows as
            // ￥12.50, and a null amount shows ￥0.00.
            txt_amount.setText(mSecondWithdrawResult.getAmount() == null ? "￥0.00" : "￥" + mSecondWithdrawResult.getAmount());
            txt_accountTypeName.setText(mSecondWithdrawResult.getAccountTypeName() == null ? "" : mSecondWithdrawResult.getAccountTypeName());
            txt_accountNumber.setText(mSecondWithdrawResult.getAccountNumber() == null ? "" : mSecondWithdrawResult.getAccountNumber());
            txt_createTime.setText(mSecondWithdrawResult.getCreateTime() == null ? "" : mSecondWithdrawResult.getCreateTime());

            // The toast appears only when the trimmed account type is the bank card label, so "
            // 银行卡 " also triggers it.
            if( mSecondWithdrawResult.getAccountTypeName() != null &&
                    "银行卡".equals(mSecondWithdrawResult.getAccountTypeName().trim()))
                ToastShowUtils.showToastMsg(WithdrawalSuccessActivity.this, "打款中,请稍后银行卡查看!");
        }
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        // The listener is bound only to btn_complete, so this is the only case that can run.
        switch (view.getId()) {
            case R.id.btn_complete:
                IntentStart.getInstance().startMainActivity(WithdrawalSuccessActivity.this);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is intercepted and consumed by returning true; every
        // other key event goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //拦截点击系统back键
                IntentStart.getInstance().startMainActivity(WithdrawalSuccessActivity.this);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
