package com.velvolor.possummary.base;

/**
 * 主界面四个标签页的基类，与 BaseFragment 相同
 */
public abstract class BaseFragmentV4 extends BaseFragment {
}
