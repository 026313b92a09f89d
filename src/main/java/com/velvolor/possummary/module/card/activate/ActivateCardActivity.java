/*
 * Hosts the card activation screen: the activity inflates a generic fragment container layout and
 * places a single ActivateCardFragment in it.
 */
package com.velvolor.possummary.module.card.activate;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ActivateCardActivity extends BaseActivity {

    private ActivateCardFragment activateCardFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The fragment is created only once per activity instance, so a repeated initializeViews
        // call reuses the held fragment.
        if(activateCardFragment == null){
            activateCardFragment = ActivateCardFragment.getInstance();
        }
        replaceFragment(activateCardFragment,false,"activate_card");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
