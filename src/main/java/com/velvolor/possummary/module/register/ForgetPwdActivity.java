/*
 * Hosts the password reset screen. It sets a white status bar and places one ForgetPwdFragment,
 * created on first use, in the activity_fragment container under the tag forget_pwd.
 */
package com.velvolor.possummary.module.register;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {

    private ForgetPwdFragment mForgetPwdFragment;

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        if (mForgetPwdFragment == null) {
            mForgetPwdFragment = ForgetPwdFragment.getInstance();
        }
        replaceFragment(mForgetPwdFragment, false, "forget_pwd");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

}
