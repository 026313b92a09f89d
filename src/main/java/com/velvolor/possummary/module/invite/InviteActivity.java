/*
 * Hosts the invite screen. It sets a white status bar and places an InviteFragment into the
 * activity's fragment layout, reusing the same instance if initializeViews runs again.
 */
package com.velvolor.possummary.module.invite;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class InviteActivity extends BaseActivity {
    private InviteFragment mInviteFragment;

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        if (mInviteFragment == null) {
            mInviteFragment = InviteFragment.getInstance();
        }
        replaceFragment(mInviteFragment, false, "mall");
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
