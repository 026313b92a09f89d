/*
 * Stores a key and value string pair unchanged, with no validation. Null or empty entries pass
 * straight through to whatever list or request uses them.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 选项 (key sent to the server, value shown)
 */
public class TypeBean implements Serializable {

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
