/*
 * Hosts the material management screen by placing one MaterialManageFragment, tagged
 * "material_manage_view", into the shared activity_fragment layout.
 */
package com.velvolor.possummary.module.material.manage;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MaterialManageActivity extends BaseActivity {


    private MaterialManageFragment mMaterialManageFragment;


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // Only the first call creates and adds the fragment; later calls leave the existing one in
        // place.
        if(mMaterialManageFragment == null){
            mMaterialManageFragment = MaterialManageFragment.getInstance();
            replaceFragment(mMaterialManageFragment,false,"material_manage_view");
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
