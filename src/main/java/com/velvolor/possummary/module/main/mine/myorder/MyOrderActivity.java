/*
 * Hosts the order screen: after setting a white status bar, it creates the order fragment once and
 * puts it into the shared single-fragment layout under the tag "my_order".
 */
package com.velvolor.possummary.module.main.mine.myorder;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MyOrderActivity extends BaseActivity {

    private MyOrderFragment mMyOrderFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        // Reuses the fragment already held if view setup runs again on this instance.
        if (mMyOrderFragment == null) {
            mMyOrderFragment = MyOrderFragment.getInstance();
        }
        replaceFragment(mMyOrderFragment, false,"my_order");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
