/*
 * Hosts a TeamProfileFragment built from two intent extras: the chosen team as a serialized
 * MatchRankBean under INTENT_TEAM_BEAN, and the season ID under INTENT_CYCLE_ID. Callers put both
 * extras before starting it. A missing extra reaches the fragment as null.
 */
package com.velvolor.possummary.module.match;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.MatchRankBean;

public class TeamProfileActivity extends BaseActivity {

    /**
     * param MatchRankBean 队伍的详情
     */
    public static final String INTENT_TEAM_BEAN = "team_data";

    /**
     * param String 赛季id
     */
    public static final String INTENT_CYCLE_ID = "cycle_id";

    private TeamProfileFragment mTeamProfileFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        MatchRankBean matchRankBean = (MatchRankBean) getIntent().getSerializableExtra(INTENT_TEAM_BEAN);
        String cycleId = getIntent().getStringExtra(INTENT_CYCLE_ID);
        // The null check makes this activity instance create and add the fragment only once, even
        // if initializeViews runs again.
        if (mTeamProfileFragment == null) {
            mTeamProfileFragment = TeamProfileFragment.getInstance(matchRankBean, cycleId);
            replaceFragment(mTeamProfileFragment, false, "team_profile_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
