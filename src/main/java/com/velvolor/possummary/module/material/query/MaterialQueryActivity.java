/*
 * Hosts the material query screen: it supplies a single-container layout and, when its views are
 * set up, places one MaterialQueryFragment into it under the tag "material_query_view".
 */
package com.velvolor.possummary.module.material.query;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * Description :  物料管理 查询
 */
public class MaterialQueryActivity extends BaseActivity {



    private MaterialQueryFragment mMaterialQueryFragment;


    public MaterialQueryActivity() {
    }

    @Override
    protected void initializeViews() {

        // The null check makes the fragment get created and added only once for this activity
        // instance.
        if (mMaterialQueryFragment == null) {
            // 创建view
            mMaterialQueryFragment = MaterialQueryFragment.getInstance();
            replaceFragment(mMaterialQueryFragment,false,"material_query_view");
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
