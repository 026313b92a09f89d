/*
 * Describes one pop-up ad as an image address plus a link. Both are plain strings with no checks,
 * so an empty or null link is kept unchanged.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 首页弹窗广告（HomeAdResult.bannerlist 的一项）
 */
public class HomeAdBean implements Serializable {

    // 图片地址
    private String path;
    // 点击打开的网页
    private String link;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
