/*
 * Base screen that registers itself with MyApplication on creation and unregisters on destruction,
 * so removeALLActivity can reach every open BaseActivity screen. Subclasses supply the layout id
 * and the init hooks. The title bar is optional; when one is found, its left icon finishes the
 * activity and its right icon does nothing.
 */
package com.velvolor.possummary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ActionBarTitle;

import butterknife.ButterKnife;

/**
 * 界面基类：加载布局、绑定控件，再依次调用 initializeDependencyInjector、initializeViewData、initializeViews
 */
public abstract class BaseActivity extends FragmentActivity {

    //布局中 id 为 action_bar_title（或 abt）的标题栏，没有时为 null
    protected ActionBarTitle mActionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        // Tries id action_bar_title first and falls back to abt, so layouts using either id get
        // the back behaviour.
        mActionBarTitle = findViewById(R.id.action_bar_title);
        if (mActionBarTitle == null) {
            mActionBarTitle = findViewById(R.id.abt);
        }
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(new ActionBarTitle.ActionBarTitleClickListener() {
                @Override
                public void onLeftIconClick() {
                    finish();
                }

                @Override
                public void onRightIconClick() {
                }
            });
        }
        // The hooks run after binding and title-bar setup, so they can use bound views and
        // mActionBarTitle. Injection comes first, so the two later hooks can use injected objects.
        initializeDependencyInjector();
        initializeViewData();
        initializeViews();
    }

    protected abstract int getLayoutView();

    protected abstract void initializeDependencyInjector();

    protected void initializeViewData() {
    }

    protected abstract void initializeViews();

    /**
     * 把 fragment 放入 R.id.contentFrame
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment sits in contentFrame, so the layout must contain that id.
        transaction.replace(R.id.contentFrame, fragment, tag);
        if (addToBackStack) {
            // The tag also names the back-stack entry, so a pop by that name returns to the state
            // before this replace.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API level 21.
        getWindow().setStatusBarColor(color);
    }

    protected void removeALLActivity() {
        MyApplication.getInstance().removeALLActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
    }
}
