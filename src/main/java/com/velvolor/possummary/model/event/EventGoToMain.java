/*
 * Event object holding a single go-to-main flag, given at construction and readable or replaceable
 * through its accessor pair.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 首页更新数据
 */
public class EventGoToMain {

    private boolean isGoToMain;

    public EventGoToMain(boolean isGoToMain) {
        this.isGoToMain = isGoToMain;
    }

    public boolean isGoToMain() {
        return isGoToMain;
    }

    public void setGoToMain(boolean isGoToMain) {
        this.isGoToMain = isGoToMain;
    }
}
