/*
 * Hosts the material detail screen: on first view setup it creates one detail fragment, passes it
 * the "matterid" intent extra, and places it into the shared activity_fragment layout under the
 * tag "material_detail_view".
 */
package com.velvolor.possummary.module.material.detail;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MaterialDetailActivity extends BaseActivity {

    private MaterialDetailFragment mMaterialDetailFragment;



    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {

        setStatusBarColor(Color.WHITE);
        // The null check keeps a repeated call from creating and adding a second fragment.
        if (mMaterialDetailFragment == null){
            mMaterialDetailFragment = MaterialDetailFragment.getInstance();
            // A missing extra yields -1, the same value the fragment starts with.
            int matterid = getIntent().getIntExtra("matterid",-1);
            mMaterialDetailFragment.setMatterid(matterid);
            replaceFragment(mMaterialDetailFragment,false,"material_detail_view");
        }

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
