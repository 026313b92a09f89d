/*
 * Event object carrying one refresh flag, set by the constructor and readable or replaceable
 * through its getter and setter.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 首页刷新
 */
public class RefreshToMain {

    private boolean isRefresh;

    public RefreshToMain(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

}
