/*
 * Shows the notice list by hosting one NoticeListFragment, tagged "notice_list_view", in the
 * shared activity_fragment layout.
 */
package com.velvolor.possummary.module.notice;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class NoticeListActivity extends BaseActivity {

    private NoticeListFragment mNoticeFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // Creates the fragment only once per activity instance, even if initializeViews runs
        // again.
        if (null == mNoticeFragment) {
            mNoticeFragment = NoticeListFragment.getInstance();
            replaceFragment(mNoticeFragment, false, "notice_list_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
