/*
 * Hosts MyTeamFragment: initializeViews creates it once, reusing it on later calls, and puts it
 * into the activity_fragment layout under the tag "my_team".
 */
package com.velvolor.possummary.module.earnings;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity {
    private MyTeamFragment myTeamFragment;

    @Override protected void initializeDependencyInjector() {
    }

    @Override protected void initializeViews() {
        if (myTeamFragment == null) {
            myTeamFragment = MyTeamFragment.getInstance();
        }
        replaceFragment(myTeamFragment, false, "my_team");
    }

    @Override protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
