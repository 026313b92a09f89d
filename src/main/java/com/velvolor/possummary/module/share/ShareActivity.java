/*
 * Hosts the share screen: it inflates the generic fragment container layout, plays a bottom
 * slide-in transition and adds one ShareFragment under the tag share_card_view.
 */
package com.velvolor.possummary.module.share;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ShareActivity extends BaseActivity {

    private ShareFragment mShareFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initializeViews() {
        //底部滑动进入
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        // The null check keeps the fragment from being created twice if initializeViews runs again
        // on this instance.
        if (mShareFragment == null) {
            mShareFragment = ShareFragment.getInstance();
            replaceFragment(mShareFragment,false,"share_card_view");
        }
    }

}
