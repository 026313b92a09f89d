package com.velvolor.possummary.module.withdrawal;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.NameValue;

/**
 * 提现到支付宝
 */
public class WithdrawalALiPayActivity extends BaseActivity {
    public static final String NAME_VALUE = "NameValue";

    private WithdrawalALiPayFragment mWithdrawalALiPayFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The fragment is created and attached once per activity instance.
        if (mWithdrawalALiPayFragment == null) {
            mWithdrawalALiPayFragment = WithdrawalALiPayFragment.getInstance();
            // Same extra as WithdrawalActivity. Without it the fragment gets null and leaves the
            // balance label unset.
            NameValue dataValue = (NameValue) getIntent().getSerializableExtra(NAME_VALUE);
            mWithdrawalALiPayFragment.setData(dataValue);
            replaceFragment(mWithdrawalALiPayFragment, false, "withdrawal_alipay_view");
        }
    }
}
