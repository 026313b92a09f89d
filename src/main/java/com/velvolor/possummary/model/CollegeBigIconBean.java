/*
 * Serializable top-level category with a settable id and a read-only title and image URL.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 学院一级分类（getSchoolTypeR 的列表项）
 */
public class CollegeBigIconBean implements Serializable {

    // 作为 typeFrom 查询二级分类
    private int id;

    private String title;

    private String imageUrl;

    /**
     * Starts at 0 until it is set or deserialized.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
