/*
 * A poster category option stored as a key and value string pair. It has the same shape as
 * TypeBean but is a separate type, so the two are not interchangeable in typed code.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 推广海报分类
 */
public class TuiguangType implements Serializable {

    private String selectKey;
    private String selectValue;

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
