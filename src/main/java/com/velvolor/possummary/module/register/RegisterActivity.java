/*
 * Hosts the registration screen. On view setup it creates a RegisterFragment and places it under
 * the tag register_view.
 */
package com.velvolor.possummary.module.register;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    private RegisterFragment mRegisterFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        // Only the first call creates and adds the fragment.
        if (mRegisterFragment == null) {
            mRegisterFragment = RegisterFragment.getInstance();
            replaceFragment(mRegisterFragment, false, "register_view");
        }

    }

    @Override
    protected void initializeDependencyInjector() {

    }

}
