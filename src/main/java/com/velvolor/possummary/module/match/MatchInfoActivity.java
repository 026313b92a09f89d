/*
 * Hosts MatchInfoFragment in the generic fragment layout and passes it the MatchBean read from the
 * launching Intent under CYCLE_DATA.
 */
package com.velvolor.possummary.module.match;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.MatchBean;

public class MatchInfoActivity extends BaseActivity {

    public static final String CYCLE_DATA = "cycle_data";
    private MatchInfoFragment mMatchInfoFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        MatchBean matchBean = (MatchBean) this.getIntent().getSerializableExtra(CYCLE_DATA);
        // The null check adds the fragment only once per activity instance. The bean is passed to
        // MatchInfoFragment.getInstance as it is, which may be null when the extra was not set.
        if(this.mMatchInfoFragment  == null){
            this.mMatchInfoFragment = MatchInfoFragment.getInstance(matchBean);
            this.replaceFragment(this.mMatchInfoFragment, false,"matchInfo_view");
        }
    }
}
