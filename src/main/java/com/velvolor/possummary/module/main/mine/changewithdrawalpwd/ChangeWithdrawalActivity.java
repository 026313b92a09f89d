/*
 * Hosts the withdrawal-password change screen: it sets a white status bar and places one
 * ChangeWithdrawalFragment into the shared fragment layout under the tag "change_pwd".
 */
package com.velvolor.possummary.module.main.mine.changewithdrawalpwd;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ChangeWithdrawalActivity extends BaseActivity {

    private ChangeWithdrawalFragment mChangeWithdrawalFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        // The null check reuses the existing fragment instance if initializeViews runs more than
        // once on the same activity object.
        if (mChangeWithdrawalFragment == null) {
            mChangeWithdrawalFragment = ChangeWithdrawalFragment.getInstance();
        }
        replaceFragment(mChangeWithdrawalFragment, false, "change_pwd");
    }
}
