/*
 * Serializable article holder; title, videoUrl and content are plain strings with no parsing or
 * validation here.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 学院文章（getSchoolContentR 的列表项）
 */
public class CollegeContentBean implements Serializable {

    private String title;
    // 网页地址
    private String videoUrl;
    // html 内容
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the HTML as text; rendering it is left to the caller.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
