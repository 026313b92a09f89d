/*
 * Screen that shows a single TeamFragment inside the contentFrame of the shared activity_fragment
 * layout.
 */
package com.velvolor.possummary.module.main.team;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class TeamActivity extends BaseActivity {
    private TeamFragment mTeamFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initializeViews() {
        // The null check keeps a second call on the same activity instance from replacing the
        // fragment again.
        if(mTeamFragment == null) {
            mTeamFragment = TeamFragment.getInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame,mTeamFragment).commit();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
