/*
 * Hosts one FenRnFragment and passes the type and order code extras from its launching Intent on
 * to it as arguments. The fragment is created and added only while the field is still null.
 */
package com.velvolor.possummary.module.card;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class FenRnListActivity extends BaseActivity {
    public static final String FENRN_TYPE = "FENRN_Type";
    public static final String ORDER_CODE = "ORDER_Code";
    private FenRnFragment mFenRnFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // A missing extra comes back as null; the fragment then keeps its default tab and title.
        String type = getIntent().getStringExtra(FENRN_TYPE);
        String orderCode = getIntent().getStringExtra(ORDER_CODE);
        if (mFenRnFragment == null) {
            mFenRnFragment = FenRnFragment.getInstance(type, orderCode);
            replaceFragment(mFenRnFragment, false, "fenRn_view");
        }
    }
}
