package com.velvolor.possummary.module.main.team;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class TeamActivity extends BaseActivity {
    private TeamFragment mPayFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initializeViews() {
        // replace rather than add, so any fragment already in contentFrame is swapped out instead
        // of stacked on top.
        if(mPayFragment == null) {
            mPayFragment = TeamFragment.getInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame,mPayFragment).commit();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
