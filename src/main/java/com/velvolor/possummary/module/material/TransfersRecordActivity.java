/*
 * Hosts one TransfersRecordFragment inside the shared activity_fragment layout. initializeViews
 * creates the fragment only while its field is null and adds it through replaceFragment under the
 * tag "transfers_record_view"; no dependencies are injected.
 */
package com.velvolor.possummary.module.material;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 描述:库存-调拨详情
 */

public class TransfersRecordActivity extends BaseActivity {

    private TransfersRecordFragment mTransfersRecordFragment;

    @Override
    protected void initializeDependencyInjector() {
        //do nothing
    }

    @Override
    protected void initializeViews() {
        if (mTransfersRecordFragment == null) {
            mTransfersRecordFragment = TransfersRecordFragment.getInstance();
            replaceFragment(mTransfersRecordFragment, false, "transfers_record_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
