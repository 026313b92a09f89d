package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * One name/value row of an overview (earnings, points, customer equity), also handed to the
 * withdrawal screen.
 */
public class NameValue implements Serializable {

    private String name;
    /**
     * Amount as text, e.g. "1137.13".
     */
    private String value;
    /**
     * Amount as text; summed with BigDecimal by the list adapters.
     */
    private String total;
    private String tag;
    /**
     * Passed on to the withdrawal call; 1 allows the second withdrawal.
     */
    private int issupportsecond;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIssupportsecond() {
        return issupportsecond;
    }

    public void setIssupportsecond(int issupportsecond) {
        this.issupportsecond = issupportsecond;
    }
}
