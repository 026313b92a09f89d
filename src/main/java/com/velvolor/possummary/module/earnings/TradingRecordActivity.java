/*
 * Hosts a TradingRecordFragment in the activity_fragment layout. It creates and adds the fragment
 * under the tag "trading_record_view" only when initializeViews runs while the field is still
 * null. The four public string constants are not read in this class, and dependency injection does
 * nothing here.
 */
package com.velvolor.possummary.module.earnings;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class TradingRecordActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String USER_ID = "userId";
    public static final String CUSER_ID = "cuserId";
    public static final String TYPE = "type";

    private TradingRecordFragment mTradingRecordFragment;

    @Override
    protected void initializeViews() {
        if (mTradingRecordFragment == null) {
            mTradingRecordFragment = TradingRecordFragment.getInstance();
            replaceFragment(mTradingRecordFragment, false, "trading_record_view");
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
