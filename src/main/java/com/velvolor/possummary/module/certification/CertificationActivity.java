/*
 * Hosts CertificationFragment in the shared single-fragment layout; initializeViews adds it only
 * while the field is still null, so a repeated call does not stack a second instance, and the
 * string is its fragment tag.
 */
package com.velvolor.possummary.module.certification;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class CertificationActivity extends BaseActivity {

    private CertificationFragment mCertificationFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        if (mCertificationFragment == null) {
            mCertificationFragment = CertificationFragment.getInstance();
            replaceFragment(mCertificationFragment, false, "certification_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }


}
