/*
 * Hosts the particular-list screen: it reads the type passed as an intent extra and places a
 * ParticularFragment built from it into the activity_fragment layout.
 */
package com.velvolor.possummary.module.particular;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ParticularActivity extends BaseActivity {
    public static  final String PARTICULAR_TYPE = "Particular_Type";
    private ParticularFragment mParticularFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        String stringExtra = getIntent().getStringExtra(PARTICULAR_TYPE);//得到类型
        // The null check stops a repeat call from building and replacing a second fragment. The
        // type string is passed on unchanged, even when the extra is absent.
        if (mParticularFragment == null) {
            mParticularFragment =  ParticularFragment.getInstance(stringExtra);
            replaceFragment(mParticularFragment, false, "particular_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
