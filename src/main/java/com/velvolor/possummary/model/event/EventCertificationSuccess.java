/*
 * Event object carrying one success flag, set by the constructor and read back with isSuccess.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 实名认证成功
 */
public class EventCertificationSuccess {

    private boolean isSuccess;

    public EventCertificationSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
