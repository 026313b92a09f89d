/*
 * Hosts the payment screen in the activity_fragment layout and puts one PayFragment into it; the
 * public keys name the intent extras that PayFragment reads from this activity's intent.
 */
package com.velvolor.possummary.module.pay;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class PayActivity extends BaseActivity {
    private PayFragment mPayFragment;
    public static final String FORM_ID = "formId";
    public static final String POS_ID = "posId";
    public static final String PAY_AMOUNT = "payAmount";
    public static final String PAY_AMOUNT_SCORE = "payAmountScore";

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The null check stops a second fragment from being created and swapped in if
        // initializeViews runs again on this instance.
        if (mPayFragment == null) {
            mPayFragment = PayFragment.getInstance();
            replaceFragment(mPayFragment,false,"pay_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
