/*
 * One score record entry holding a cycle day, a coin amount and a remark, each as an unparsed
 * string. The coin is text, so any summing or sign handling has to parse it outside this bean.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * PK赛积分记录项
 */
public class ScoreRecordBean implements Serializable {

    private String cycleDay;
    private String coin;
    private String remark;

    public String getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(String cycleDay) {
        this.cycleDay = cycleDay;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
