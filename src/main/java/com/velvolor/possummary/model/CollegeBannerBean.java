/*
 * Serializable banner item with plain getters and setters; all three fields are strings.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 学院 banner（getBannerData 的列表项）
 */
public class CollegeBannerBean implements Serializable {

    // 图片地址
    private String imageUrl;
    // 点击打开的网页
    private String imageHref;
    // "1" 时点击才打开 imageHref
    private String enableStatus;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageHref() {
        return imageHref;
    }

    public void setImageHref(String imageHref) {
        this.imageHref = imageHref;
    }

    /**
     * Text flag: any value other than "1", including null, means a tap does not open imageHref.
     */
    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }
}
