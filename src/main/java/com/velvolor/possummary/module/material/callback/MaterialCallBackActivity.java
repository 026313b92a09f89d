/*
 * Hosts the material callback screen by inflating a generic fragment container layout and placing
 * one MaterialCallBackFragment into it when views are first initialized.
 */
package com.velvolor.possummary.module.material.callback;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * @describe:材料回拨
 */
public class MaterialCallBackActivity extends BaseActivity {

    private MaterialCallBackFragment mMaterialCallBackFragment;

    @Override
    protected void initializeViews() {
        // The null check stops a repeated initializeViews call from replacing the fragment with a
        // new one.
        if (mMaterialCallBackFragment == null) {
            mMaterialCallBackFragment = MaterialCallBackFragment.getInstance();
            replaceFragment(mMaterialCallBackFragment, false, "material_callback_view");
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
