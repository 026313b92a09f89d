/*
 * Hosts the feedback screen: during view setup it sets the status bar color, creates the feedback
 * fragment once and places it in the container layout under the tag "feed_back".
 */
package com.velvolor.possummary.module.main.mine.feedback;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * Description: 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private FeedBackFragment mFeedBackFragment;


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(-1);
        // The existing fragment is reused if initializeViews runs again, so the activity keeps a
        // single instance.
        if (mFeedBackFragment == null) mFeedBackFragment = FeedBackFragment.getInstance();

        replaceFragment(mFeedBackFragment, false, "feed_back");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
