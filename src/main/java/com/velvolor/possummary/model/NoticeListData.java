/*
 * Holds one notice row: id, title, release time, author and section as text, plus an int read
 * flag.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 运营公告列表项
 */
public class NoticeListData implements Serializable {

    private String id;
    private String title;
    private String releasetime;
    private String creater;
    /**
     * The section is free text; nothing here limits which values it may take.
     */
    private String section;
    /**
     * 0 未读, 1 已读
     */
    private int isread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * An unset flag reads as 0, so a notice whose flag was never filled shows as unread.
     */
    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
