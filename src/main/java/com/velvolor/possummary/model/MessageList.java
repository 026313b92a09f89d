/*
 * Holds one profit-share message: title, body, creation time and icon address, all as text.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 分润消息（MessageResult.messagelist 的一项）
 */
public class MessageList implements Serializable {

    private String title;
    private String message;
    /**
     * The creation time is kept as received and never parsed, so ordering by it compares text
     * unless it is parsed first.
     */
    private String createtime;
    // 图标地址
    private String iconPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
