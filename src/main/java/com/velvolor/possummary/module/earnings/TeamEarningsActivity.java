/*
 * Hosts the team earnings screen. It returns the shared single-fragment layout, and on the first
 * initializeViews call it places one TeamEarningsFragment in that layout under the tag
 * "team_earnings_view".
 */
package com.velvolor.possummary.module.earnings;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 团队收益
 */
public class TeamEarningsActivity extends BaseActivity {

    private TeamEarningsFragment mTeamEarningsFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    /**
     * Nothing is injected here; the fragment takes no arguments and is built directly in
     * initializeViews.
     */
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The fragment is created and attached once per activity instance.
        if (mTeamEarningsFragment == null) {
            mTeamEarningsFragment = TeamEarningsFragment.getInstance();
            replaceFragment(mTeamEarningsFragment, false, "team_earnings_view");
        }
    }
}
