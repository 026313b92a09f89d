/*
 * Hosts the phone-number change screen by placing a ChangePhoneFragment into the shared
 * single-fragment layout.
 */
package com.velvolor.possummary.module.main.mine.changephone;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ChangePhoneActivity extends BaseActivity {

    private ChangePhoneFragment mChangePhoneFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(-1);
        // Reuses the fragment already held in the field, so a repeat initializeViews call swaps in
        // the same instance instead of a new one.
        if (mChangePhoneFragment == null) {
            mChangePhoneFragment = ChangePhoneFragment.getInstance();
        }
        replaceFragment(mChangePhoneFragment, false, "change_phone");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
