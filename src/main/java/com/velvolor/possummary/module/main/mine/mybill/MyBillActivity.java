/*
 * Hosts the bill screen: it sets a white status bar and places the bill fragment into the shared
 * single-fragment layout under the tag "my_bill".
 */
package com.velvolor.possummary.module.main.mine.mybill;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MyBillActivity extends BaseActivity {
    private MyBillFragment mMyBillFragment;
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        // Creates the fragment only if this instance has none yet, so running view setup again
        // reuses it.
        if (mMyBillFragment == null){
            mMyBillFragment = MyBillFragment.getInstance();
        }
        replaceFragment(mMyBillFragment,false,"my_bill");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
