/*
 * Holds an earnings summary: two BigDecimal totals, a level string, a list of dated amounts and a
 * list of name-value rows. The field names match the keys in the sample in the class comment.
 * There, datemsglist entries carry num and date, and ableprofit entries carry name and value.
 */
package com.velvolor.possummary.model;

import java.math.BigDecimal;
import java.util.List;

public class MyEarningsResult {


    /**
     * totalData : 420223.0
     * total : 1137.13
     * leverStr : V1
     * datemsglist : [{"num":"0.00","date":"2016-05"},{"num":"1.00","date":"2016-06"},{"num":"985.48","date":"2016-07"},{"num":"8.51","date":"2016-08"}]
     * ableprofit : [{"name":"1POS机本月结余","value":"1137.13"},{"name":"个人余额","value":"1800.13"},{"name":"月结佣金","value":"0.00"},{"name":"本月新增佣金","value":"2.00"},{"name":"本月刷卡利润","value":"1134.13"},{"name":"本月最新非POS类信用卡办卡可结佣","value":"1.00"},{"name":"直营POS机本月刷卡不自身结佣","value":"0.00"},{"name":"累积利润合计","value":"420223.92"}]
     */

    private BigDecimal totalData;
    /**
     * BigDecimal keeps amounts such as 1137.13 exact, unlike double. A missing value stays null,
     * so check before calling methods on it.
     */
    private BigDecimal total;
    /**
     * Kept as a string, V1 in the sample, with no check on its form.
     */
    private String leverStr;
    /**
     * Both lists stay null rather than empty until set, so callers must check them before
     * iterating.
     */
    private List<DatemsgList> datemsglist;
    private List<NameValue> ableprofit;

    public BigDecimal getTotalData() {
        return totalData;
    }

    public void setTotalData(BigDecimal totalData) {
        this.totalData = totalData;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getLeverStr() {
        return leverStr;
    }

    public void setLeverStr(String leverStr) {
        this.leverStr = leverStr;
    }

    public List<DatemsgList> getDatemsglist() {
        return datemsglist;
    }

    public void setDatemsglist(List<DatemsgList> datemsglist) {
        this.datemsglist = datemsglist;
    }

    public List<NameValue> getAbleprofit() {
        return ableprofit;
    }

    public void setAbleprofit(List<NameValue> ableprofit) {
        this.ableprofit = ableprofit;
    }

}
