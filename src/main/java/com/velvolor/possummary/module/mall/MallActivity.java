/*
 * Hosts the mall screen: it sets a white status bar, then puts one mall fragment into the
 * activity_fragment layout under the tag "mall".
 */
package com.velvolor.possummary.module.mall;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MallActivity extends BaseActivity{

    private MallFragment mMallFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);

        // An existing fragment is reused, so running initializeViews again does not create a
        // second instance.
        if (mMallFragment==null) {
            mMallFragment = MallFragment.getInstance();
        }
        replaceFragment(mMallFragment,false,"mall");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
