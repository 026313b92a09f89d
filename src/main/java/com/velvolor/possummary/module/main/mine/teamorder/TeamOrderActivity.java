/*
 * Hosts a single TeamFragment under a white status bar and adds it under the tag team_order
 * through BaseActivity's replaceFragment.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class TeamOrderActivity extends BaseActivity {

    private TeamFragment mTeamFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        // Keeps the existing fragment if initializeViews runs again on the same activity.
        if (mTeamFragment == null) {
            mTeamFragment = TeamFragment.getInstance();
        }
        replaceFragment(mTeamFragment, false, "team_order");
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
