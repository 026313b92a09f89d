/*
 * Hosts the password change screen by placing a ChangePwdFragment into the shared single-fragment
 * layout.
 */
package com.velvolor.possummary.module.main.mine.changepwd;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ChangePwdActivity extends BaseActivity {

    private ChangePwdFragment mChangePwdFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(-1);
        // Reuses the fragment already held in the field instead of creating another one on repeat
        // calls.
        if (mChangePwdFragment == null) {
            mChangePwdFragment = ChangePwdFragment.getInstance();
        }
        replaceFragment(mChangePwdFragment, false, "change_pwd");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
