/*
 * Pairs a tab label with its int status value. An unset status reads as 0, which looks the same as
 * a real status of 0.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 商城分类标签（getStoreStatus 的列表项）
 */
public class MallTypeResult implements Serializable {

    // 分类值，作为 getStoreList 的 status
    private int status;
    private String tabName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
