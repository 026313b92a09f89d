/*
 * Hosts the bank-card form fragment in a generic fragment layout, and hands it an existing card
 * record when the launching intent asks for an update.
 */
package com.velvolor.possummary.module.bankcard;

import android.content.Intent;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.BankListData;

/**
 * 添加本人的银行卡 activity
 */
public class BankCardActivity extends BaseActivity{

    private BankCardFragment mBankCardFragment;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        // The null check keeps the fragment from being created and replaced again if
        // initializeViews runs more than once for this activity instance.
        if (mBankCardFragment == null) {
            mBankCardFragment = BankCardFragment.getInstance();
            Intent intent = getIntent();
            // When "update" is absent the default false applies, so "data" is read only in modify
            // mode; setData runs before replaceFragment so the record is in place when the
            // fragment builds its views.
            boolean isMOdify = intent.getBooleanExtra("update", false);
            if(isMOdify){
                BankListData.BankcardlistBean data = (BankListData.BankcardlistBean) intent.getSerializableExtra("data");
                mBankCardFragment.setData(data);
            }
            replaceFragment(mBankCardFragment, false, "modify_number_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
