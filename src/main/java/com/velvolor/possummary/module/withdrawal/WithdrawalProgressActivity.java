/*
 * Hosts WithdrawalProgressFragment inside the shared single-fragment layout.
 */
package com.velvolor.possummary.module.withdrawal;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class WithdrawalProgressActivity extends BaseActivity {

    private WithdrawalProgressFragment mWithdrawalProgressFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // init fragment
        if (mWithdrawalProgressFragment == null) {
            mWithdrawalProgressFragment = WithdrawalProgressFragment.getInstance();
            replaceFragment(mWithdrawalProgressFragment, false, "withdrawal_progress_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
