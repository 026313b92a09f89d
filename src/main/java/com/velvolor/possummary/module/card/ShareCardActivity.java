/*
 * Places ShareCardFragment into the shared single-fragment layout under the tag share_card_view.
 * The null check means initializeViews creates and adds it only while this instance has none.
 */
package com.velvolor.possummary.module.card;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

/**
 *分享二维码界面
 */
public class ShareCardActivity extends BaseActivity{

    private ShareCardFragment mShareCardFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
    	if (mShareCardFragment == null) {
    		mShareCardFragment = ShareCardFragment.getInstance();
    		replaceFragment(mShareCardFragment, false, "share_card_view");
    	}
    }
}
