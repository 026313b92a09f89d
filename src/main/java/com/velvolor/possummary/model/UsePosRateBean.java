/*
 * Serializable holder of two text fields, a type number and a type name, read and written through
 * plain getters and setters, so it can travel between screens inside an Intent or Bundle.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 机具可选押金产品
 */
public class UsePosRateBean implements Serializable {

    /**
     * Both fields stay null until their setter is called.
     */
    private String activityTypeNo;
    private String activityTypeName;

    public String getActivityTypeNo() {
        return activityTypeNo;
    }

    public void setActivityTypeNo(String activityTypeNo) {
        this.activityTypeNo = activityTypeNo;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }
}
