/*
 * Hosts the honor (points) screen. The shared single-fragment layout holds one MyHonorFragment,
 * which is added on the first initializeViews call under the tag "my_honor_view".
 */
package com.velvolor.possummary.module.honor;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 我的荣誉（积分）
 */
public class MyHonorActivity extends BaseActivity {

    private MyHonorFragment mMyHonorFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    /**
     * There are no dependencies to inject; the fragment is created without arguments.
     */
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The fragment is created and attached once per activity instance.
        if (mMyHonorFragment == null) {
            mMyHonorFragment = MyHonorFragment.getInstance();
            replaceFragment(mMyHonorFragment, false, "my_honor_view");
        }
    }
}
