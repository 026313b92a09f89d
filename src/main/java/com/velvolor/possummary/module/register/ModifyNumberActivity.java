/*
 * Hosts one ModifyNumberFragment in the activity_fragment container under the tag
 * modify_number_view. The fragment is created and placed only on the first initializeViews call;
 * later calls change nothing.
 */
package com.velvolor.possummary.module.register;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ModifyNumberActivity extends BaseActivity {
    private ModifyNumberFragment mModifyNumberFragment;

    @Override
    protected void initializeViews() {
        if (mModifyNumberFragment == null) {
            mModifyNumberFragment = ModifyNumberFragment.getInstance();
            //把fragment添加到activity的容器中
            replaceFragment(mModifyNumberFragment, false, "modify_number_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

}
