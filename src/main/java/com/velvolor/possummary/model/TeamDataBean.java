/*
 * Holds team figures: today's, yesterday's, monthly and total bind counts, a total agent count and
 * a monthly trading amount. Every count is a string, but the monthly amount is a BigDecimal.
 */
package com.velvolor.possummary.model;

import java.math.BigDecimal;

public class TeamDataBean  {

    private String todayBind;
    private String yesBind;
    /**
     * BigDecimal keeps decimal amounts exact, unlike double; it stays null until set, so callers
     * must check it before doing arithmetic.
     */
    private BigDecimal monthTrding;
    private String monthBind;
    private String totalAgent;
    private String totalBind;

    public BigDecimal getMonthTrding() {
        return monthTrding;
    }

    public void setMonthTrding(BigDecimal monthTrding) {
        this.monthTrding = monthTrding;
    }

    public String getMonthBind() {
        return monthBind;
    }

    public void setMonthBind(String monthBind) {
        this.monthBind = monthBind;
    }

    public String getTotalAgent() {
        return totalAgent;
    }

    public void setTotalAgent(String totalAgent) {
        this.totalAgent = totalAgent;
    }

    public String getYesBind() {
        return yesBind;
    }

    public void setYesBind(String yesBind) {
        this.yesBind = yesBind;
    }

    public String getTodayBind() {
        return todayBind;
    }

    public void setTodayBind(String todayBind) {
        this.todayBind = todayBind;
    }

    public String getTotalBind() {
        return totalBind;
    }

    public void setTotalBind(String totalBind) {
        this.totalBind = totalBind;
    }
}
