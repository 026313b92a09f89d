/*
 * Second-level category that links two lookups: its typeFrom matches a CollegeBigIconBean id, and
 * its own id is the value the article query takes. It has plain getters and setters, and both ints
 * start at 0.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 学院二级分类（getSchoolTypeSonR 的列表项）；Serializable，整项放进 Intent 传给文章页
 */
public class CollegeSmallIconBean implements Serializable {

    // 作为 typeSonFrom 查询文章
    private int id;
    // 所属一级分类 id
    private int typeFrom;
    private String title;
    // 海报图片
    private String imageUrl;
    // 简介
    private String introduce;
    /**
     * Modification time as raw text; nothing here parses it.
     */
    private String modifyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Intro text as received; it is null until set.
     */
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
