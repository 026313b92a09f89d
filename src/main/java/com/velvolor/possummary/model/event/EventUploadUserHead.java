/*
 * Event object carrying one boolean upload flag, passed to the constructor and afterwards read or
 * overwritten through its getter and setter.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 上传头像成功
 */
public class EventUploadUserHead {

    private boolean isUploadHead;

    public EventUploadUserHead(boolean isUploadHead) {
        this.isUploadHead = isUploadHead;
    }

    public boolean isUploadHead() {
        return isUploadHead;
    }

    public void setUploadHead(boolean uploadHead) {
        isUploadHead = uploadHead;
    }
}
