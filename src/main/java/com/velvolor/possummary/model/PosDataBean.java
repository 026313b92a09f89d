/*
 * Carries four counts as strings, each read and written through its own getter and setter, with no
 * parsing or checks.
 */
package com.velvolor.possummary.model;

public class PosDataBean {

    private String countActivtion;

    private String count;

    private String countUnStandDard;

    public String getCountUnStandDard() {
        return countUnStandDard;
    }

    public void setCountUnStandDard(String countUnStandDard) {
        this.countUnStandDard = countUnStandDard;
    }

    public String getStandardNum() {
        return standardNum;
    }

    public void setStandardNum(String standardNum) {
        this.standardNum = standardNum;
    }

    /**
     * Backs getStandardNum and setStandardNum above; like the other counts it is kept as text, so
     * any numeric use must parse it first.
     */
    private String standardNum;



    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCountActivtion() {
        return countActivtion;
    }

    public void setCountActivtion(String countActivtion) {
        this.countActivtion = countActivtion;
    }




}
