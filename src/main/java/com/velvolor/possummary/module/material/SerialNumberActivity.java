/*
 * Hosts one SerialNumberFragment inside the shared activity_fragment layout. initializeViews
 * creates the fragment only while the field is still null and adds it with replaceFragment under
 * the tag "serial_number_view".
 */
package com.velvolor.possummary.module.material;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 描述:库存-查询序列号界面
 */

public class SerialNumberActivity extends BaseActivity {

    private SerialNumberFragment mSerialNumberFragment;

    @Override
    protected void initializeDependencyInjector() {
        //do nothing
    }

    @Override
    protected void initializeViews() {
        if (mSerialNumberFragment == null) {
            mSerialNumberFragment = SerialNumberFragment.getInstance();
            replaceFragment(mSerialNumberFragment, false, "serial_number_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
