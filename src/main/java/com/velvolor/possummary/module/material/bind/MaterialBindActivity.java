/*
 * Hosts the material binding screen in a fragment container layout and places a
 * MaterialBindFragmentNew instance in it under a fixed tag.
 */
package com.velvolor.possummary.module.material.bind;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * Material 绑定
 */
public class MaterialBindActivity extends BaseActivity {

    private MaterialBindFragmentNew mMaterialBindFragment;

    @Override
    protected void initializeViews() {
        // The null check creates and adds the fragment only once per activity instance, so a
        // repeated call here does not stack a second copy.
        if (mMaterialBindFragment == null){
            mMaterialBindFragment = MaterialBindFragmentNew.getInstance();
            replaceFragment(mMaterialBindFragment,false,"material_bind_view");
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
