/*
 * Shows one notice's details by hosting a NoticeDetailFragment in the shared activity_fragment
 * layout. The fragment reads the notice id from this activity's intent under the NOTICE_ID key.
 */
package com.velvolor.possummary.module.notice;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 * 公告列表详情
 */
public class NoticeDetailActivity extends BaseActivity {

    public static final String NOTICE_ID = "noticeId";

    private NoticeDetailFragment mNoticeDetailFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The null check stops a repeated initializeViews call on this instance from adding a
        // second fragment.
        if (null == mNoticeDetailFragment) {
            mNoticeDetailFragment = NoticeDetailFragment.getInstance();
            replaceFragment(mNoticeDetailFragment, false, "notice_detail_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

}
