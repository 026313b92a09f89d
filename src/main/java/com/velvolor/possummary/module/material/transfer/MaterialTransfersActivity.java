/*
 * Hosts the material transfer screen: the first time views are set up it creates one
 * MaterialTransfersFragment and places it, tagged "material_transfers_view", in the shared
 * activity_fragment layout.
 */
package com.velvolor.possummary.module.material.transfer;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MaterialTransfersActivity extends BaseActivity {


    private MaterialTransfersFragment mMaterialTransfersFragment;

    @Override
    protected void initializeViews() {
        // The null check keeps a repeated initializeViews call from adding a second fragment.
        if (mMaterialTransfersFragment == null) {
            mMaterialTransfersFragment = MaterialTransfersFragment.getInstance();
            replaceFragment(mMaterialTransfersFragment, false, "material_transfers_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
