/*
 * Hosts the message screen by placing one MessageFragment, tagged "message_view", into the shared
 * activity_fragment layout the first time views are set up.
 */
package com.velvolor.possummary.module.message;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MessageActivity extends BaseActivity {


    private MessageFragment mMessageFragment;

    @Override
    protected void initializeViews() {
        // Skipping when the field is set keeps a second fragment from being added.
        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.getInstance();
            replaceFragment(mMessageFragment, false, "message_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }
}
