/*
 * Groups two balances, a banner list and two rebate totals, all as strings except the list, and
 * prints all five in toString. It implements Serializable, so every HomeAdBean held in bannerlist
 * must also be serializable. Otherwise, writing the object fails with NotSerializableException.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

public class HomeAdResult implements Serializable {
    private String pointbalance;

    public String getPointbalance() {
        return pointbalance;
    }

    public void setPointbalance(String pointbalance) {
        this.pointbalance = pointbalance;
    }

    public String getWalletbalance() {
        return walletbalance;
    }

    public void setWalletbalance(String walletbalance) {
        this.walletbalance = walletbalance;
    }

    /**
     * Declared after its accessors, which only affects reading order. The field starts as null.
     */
    private String walletbalance;
    /**
     * Null until set. toString prints it through the list's own toString, or as the word null.
     */
    private List<HomeAdBean> bannerlist;
    //今日返利
    private String todayRebate;
    //当月返利
    private String monthRebate;

    public List<HomeAdBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<HomeAdBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public String getTodayRebate() {
        return todayRebate;
    }

    public void setTodayRebate(String todayRebate) {
        this.todayRebate = todayRebate;
    }

    public String getMonthRebate() {
        return monthRebate;
    }

    public void setMonthRebate(String monthRebate) {
        this.monthRebate = monthRebate;
    }

    @Override
    public String toString() {
        // Each string field appears inside single quotes, but bannerlist does not. A null string
        // field prints as 'null' with the quotes.
        return "HomeAdResult{" +
                "pointbalance='" + pointbalance + '\'' +
                ", bannerlist=" + bannerlist +
                ", todayRebate='" + todayRebate + '\'' +
                ", monthRebate='" + monthRebate + '\'' +
                ", walletbalance='" + walletbalance + '\'' +
                '}';
    }
}
