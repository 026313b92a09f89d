/*
 * Screen that hosts MyCustomerFragment inside the shared single-container layout. getLayoutView
 * supplies that layout. initializeViews creates the fragment through its factory and hands it to
 * replaceFragment with the tag "my_customer_view". The injector hook does nothing.
 */
package com.velvolor.possummary.module.customer;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 我的客户
 */
public class MyCustomerActivity extends BaseActivity {

    private MyCustomerFragment mMyCustomerFragment;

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
        if (mMyCustomerFragment == null) {
            mMyCustomerFragment = MyCustomerFragment.getInstance();
            replaceFragment(mMyCustomerFragment, false, "my_customer_view");
        }
    }
}
