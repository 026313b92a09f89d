package com.velvolor.possummary.module.withdrawal;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.NameValue;

/**
 * Hosts WithdrawalFragment and forwards the NameValue extra from its launching Intent to it.
 */
public class WithdrawalActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the serializable NameValue.
     */
    public static final String NAME_VALUE="NameValue";

    private WithdrawalFragment mWithdrawalFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The null check keeps a second initializeViews call from adding another fragment.
        if (mWithdrawalFragment == null) {
            mWithdrawalFragment = WithdrawalFragment.getInstance();
            // A missing extra yields null, which the fragment tolerates when building its views.
            NameValue dataValue = (NameValue) getIntent().getSerializableExtra(NAME_VALUE);
            mWithdrawalFragment.setData(dataValue);
            replaceFragment(mWithdrawalFragment, false, "withdrawal_view");
        }
    }

}
