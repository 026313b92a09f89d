/*
 * Hosts InputCertificationFragment and, on each start, passes it the name and ID number from the
 * intent extras NAME and ID_CARD.
 */
package com.velvolor.possummary.module.certification;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class InputCertificationActivity extends BaseActivity {

    public static final String NAME = "name";
    public static final String ID_CARD = "idCard";
    private InputCertificationFragment mInputCertificationFragment;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        if (mInputCertificationFragment == null) {
            mInputCertificationFragment = InputCertificationFragment.getInstance();
            replaceFragment(mInputCertificationFragment, false, "input_certification_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this activity sets the extras on the fragment
        // again; a missing extra reaches setData as null. The fragment field must already have
        // been set by initializeViews.
        if(getIntent() != null){
            String name = getIntent().getStringExtra(NAME);
            String idCard = getIntent().getStringExtra(ID_CARD);
            mInputCertificationFragment.setData(name,idCard);
        }
    }
}
