/*
 * Bundles the home screen's four balance figures with the banner list, and each banner is a nested
 * BannerlistBean. All four figures are kept as text rather than numbers. They are never parsed
 * here, so any formatting or rounding is whatever the text already holds.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 banner 与余额（getBannerList / getIconList）
 */
public class IconLinkResult implements Serializable {

    // 积分余额
    private String pointbalance;
    // 钱包余额
    private String walletbalance;
    // 今日返利
    private String todayRebate;
    // 当月返利
    private String monthRebate;
    /**
     * Null until set. Serializing the outer object also writes every banner, so each
     * BannerlistBean must be serializable as well.
     */
    private List<BannerlistBean> bannerlist;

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

    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerlistBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    /**
     * Static nested, so it holds no reference to an enclosing IconLinkResult and can be created or
     * serialized on its own.
     */
    public static class BannerlistBean implements Serializable {

        // 图片地址
        private String path;
        // 点击打开的网页
        private String link;
        // "1" 时点击才打开 link
        private String isclick;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Kept as a String, so a check must compare the text "1", not the number 1, and an unset
         * value is null.
         */
        public String getIsclick() {
            return isclick;
        }

        public void setIsclick(String isclick) {
            this.isclick = isclick;
        }
    }
}
