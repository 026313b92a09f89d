/*
 * Hosts a TeamDataFragment for the member id passed in the USER_ID extra.
 */
package com.velvolor.possummary.module.earnings;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class TeamDataActivity extends BaseActivity {

    private TeamDataFragment teamDataFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The id is read as an int extra and becomes 0 when the extra is absent.
        Integer userId = getIntent().getIntExtra("USER_ID", 0);
        // The fragment is created only once per activity instance and then placed under the
        // "team_data" tag.
        if (teamDataFragment == null) {
            teamDataFragment = TeamDataFragment.getInstance(userId);
        }
        replaceFragment(teamDataFragment, false, "team_data");
    }
}
