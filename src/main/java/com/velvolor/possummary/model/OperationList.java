package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 首页功能模块
 */
public class OperationList implements Serializable {

    /**
     * Module id, e.g. "11" 邀请好友; HomePageFragment switches on it.
     */
    private String id;
    /**
     * Title shown in the home grid.
     */
    private String name;
    /**
     * Icon address shown in the home grid.
     */
    private String icon;
    /**
     * 1: open link in the web view instead of the module.
     */
    private int ishref;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIshref() {
        return ishref;
    }

    public void setIshref(int ishref) {
        this.ishref = ishref;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
