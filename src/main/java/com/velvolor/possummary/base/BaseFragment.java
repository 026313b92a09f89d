/*
 * Base fragment that inflates its layout without attaching it, binds ButterKnife views to that
 * root, and registers itself as the title bar's listener when the layout has one. The fragment
 * itself handles both title-bar clicks and, through onClick, any views a subclass wires up in
 * setOnClickListener. ButterKnife bindings are released in onDestroyView.
 */
package com.velvolor.possummary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ActionBarTitle;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，再依次调用 initializeData、initializeViews、setOnClickListener；
 * 标题栏的点击交给 onLeftIconClick、onRightIconClick
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        ActionBarTitle.ActionBarTitleClickListener {

    /**
     * Root view from getLayoutView; it is set on each onCreateView and returned to the framework.
     */
    protected View mParentView;

    //布局中 id 为 action_bar_title 的标题栏，没有时为 null
    protected ActionBarTitle mActionBarTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mParentView = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, mParentView);
        mActionBarTitle = mParentView.findViewById(R.id.action_bar_title);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
        initializeData();
        initializeViews();
        setOnClickListener();
        return mParentView;
    }

    /**
     * 在 initializeViews 之后调用，用于设置点击事件
     */
    protected void setOnClickListener() {
    }

    @Override
    public void onClick(View view) {
    }

    //标题栏左侧按钮，默认关闭界面
    @Override
    public void onLeftIconClick() {
        finishActivity();
    }

    @Override
    public void onRightIconClick() {
    }

    protected void finishActivity() {
        // Only valid while the fragment is attached, since getActivity() returns null otherwise.
        getActivity().finish();
    }

    protected abstract int getLayoutView();

    protected void initializeData() {
    }

    protected void initializeViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
