/*
 * Event object carrying one boolean flag, set at construction and changeable afterwards through
 * its setter.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 修改密码成功
 */
public class EventChangePwdSuccess {

    private boolean isChange;

    public EventChangePwdSuccess(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
