/*
 * Hosts the login screen: it supplies a single-fragment layout and, when views are first set up,
 * inserts a new LoginFragment under the tag login_view.
 */
package com.velvolor.possummary.module.login;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    private LoginFragment mLoginFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
    }

    @Override
    protected void initializeViews() {
        // The null check stops a repeated initializeViews call from adding a second fragment
        // instance.
        if (mLoginFragment == null){
            mLoginFragment = LoginFragment.getInstance();
            replaceFragment(mLoginFragment,false,"login_view");
        }
    }
}
