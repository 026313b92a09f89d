/*
 * Hosts SelectBankCardFragment in the generic fragment layout with a white status bar; the
 * fragment is created and placed only while mFragment is still null.
 */
package com.velvolor.possummary.module.bankcard;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 选择银行卡的Activity
 */

public class SelectBankCardActivity extends BaseActivity{

    private SelectBankCardFragment mFragment;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {

        setStatusBarColor(Color.WHITE);

        if(mFragment==null){
            mFragment = SelectBankCardFragment.getInstance();
            replaceFragment(mFragment,false,"select_bank_card");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
