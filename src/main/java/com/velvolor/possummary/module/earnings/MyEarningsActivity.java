/*
 * Screen that hosts MyEarningsFragment inside the shared single-container layout. getLayoutView
 * supplies that layout. initializeViews creates the fragment through its factory and hands it to
 * replaceFragment with the tag "my_earnings_view". The injector hook does nothing.
 */
package com.velvolor.possummary.module.earnings;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 我的收益
 */
public class MyEarningsActivity extends BaseActivity {

    private MyEarningsFragment mMyEarningsFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The fragment is created and attached once per activity instance.
        if (mMyEarningsFragment == null) {
            mMyEarningsFragment = MyEarningsFragment.getInstance();
            replaceFragment(mMyEarningsFragment, false, "my_earnings_view");
        }
    }
}
