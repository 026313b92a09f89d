/*
 * Serializable group of NameValue entries labelled with a time and a name, plus a local showList
 * flag.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按月（或按时段）分组的收益 / 积分明细
 */
public class DatemsgList implements Serializable {

    private String time;
    private String name;
    // 明细，每项的 total 为金额文本
    private List<NameValue> list;
    // 本地展开状态
    private boolean showList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set, or until deserialized from data that contains a list; callers iterating it
     * should allow for that.
     */
    public List<NameValue> getList() {
        return list;
    }

    public void setList(List<NameValue> list) {
        this.list = list;
    }

    /**
     * Starts false for a new object.
     */
    public boolean isShowList() {
        return showList;
    }

    public void setShowList(boolean showList) {
        this.showList = showList;
    }
}
