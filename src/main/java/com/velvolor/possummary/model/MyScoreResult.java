/*
 * Mirrors the earnings summary for scores, but keeps totalData and total as strings. In the
 * sample, total carries a unit suffix, as in 0分. It must be stripped before the value can be
 * parsed as a number.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class MyScoreResult {


    /**
     * totalData : 0
     * total : 0分
     * datemsglist : [{"num":"0","date":"2016-05"},{"num":"0","date":"2016-06"},{"num":"0","date":"2016-07"},{"num":"0","date":"2016-08"}]
     * ableprofit : [{"name":"995派本月结余","value":"0"},{"name":"个人余额","value":"0"},{"name":"本月新增积分","value":"0"},{"name":"本月刷卡积分","value":"0"},{"name":"365有云本月结余","value":"0"},{"name":"个人余额","value":"0"},{"name":"本月新增积分","value":"0"},{"name":"本月刷卡积分","value":"0"}]
     */

    private String totalData;
    /**
     * A string that may include the unit text, unlike the BigDecimal total of the earnings
     * summary.
     */
    private String total;
    /**
     * Reuses the DatemsgList and NameValue row types. Both lists stay null until set.
     */
    private List<DatemsgList> datemsglist;
    private List<NameValue> ableprofit;

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<NameValue> getAbleprofit() {
        return ableprofit;
    }

    public void setAbleprofit(List<NameValue> ableprofit) {
        this.ableprofit = ableprofit;
    }

    public List<DatemsgList> getDatemsglist() {
        return datemsglist;
    }

    public void setDatemsglist(List<DatemsgList> datemsglist) {
        this.datemsglist = datemsglist;
    }

}
