/*
 * Hosts ProductInfoFragment in a single-fragment layout, passing on the product status and id read
 * from its launching Intent.
 */
package com.velvolor.possummary.module.mall.product;

import android.content.Intent;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ProductInfoActivity extends BaseActivity {

    private ProductInfoFragment mProductFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // Reuses the fragment if this method runs again on the same activity instance.
        if (mProductFragment == null) {
            mProductFragment = ProductInfoFragment.getInstance();
        }
        Intent intent = getIntent();
        // Both extras fall back to 1 when missing; a status of 1 makes the fragment show the
        // exchange-target row.
        int status = intent.getIntExtra("status", 1);
        long id = intent.getLongExtra("posid", 1);
        // The values are stored on the fragment before it is swapped in, so its initializeData can
        // send them to the presenter.
        mProductFragment.setProductInfo(status, id);
        replaceFragment(mProductFragment, false, "product_info");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
