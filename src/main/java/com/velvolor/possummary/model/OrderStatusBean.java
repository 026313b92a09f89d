/*
 * Pairs a status label with its value, both as text, so a value like "10" must be compared as a
 * string and a missing one is null.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 办卡订单状态标签
 */
public class OrderStatusBean implements Serializable {

    private String statusName;
    private String statusValue;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }
}
