/*
 * Hosts a single PersonInfoFragment in the activity_fragment layout, creating it once and
 * forwarding every activity result to it.
 */
package com.velvolor.possummary.module.main.mine.personinfo;

import android.content.Intent;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class PersonInfoActivity extends BaseActivity {

    private PersonInfoFragment mPersonInfoFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initializeViews() {
        if (mPersonInfoFragment == null) {
            mPersonInfoFragment = PersonInfoFragment.getInstance();
        }
        replaceFragment(mPersonInfoFragment, false, "person_info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPersonInfoFragment is only set in initializeViews, so a result must not arrive before
        // that runs.
        mPersonInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
