/*
 * Carries three ranking lists built from the same entry type, one per period. Each entry pairs an
 * avatar address and a user name with an integer count. The nested entry class is static and
 * Serializable, so the outer result and its lists serialize as one graph.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 激活排行: month, week and day lists.
 */
public class RankResult implements Serializable {

    private List<ListBean> listMonth;
    /**
     * This is the one list without a period in its field name; it sits beside the month and day
     * lists and has the same element type.
     */
    private List<ListBean> list;
    private List<ListBean> listDay;

    public List<ListBean> getListMonth() {
        return listMonth;
    }

    public void setListMonth(List<ListBean> listMonth) {
        this.listMonth = listMonth;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getListDay() {
        return listDay;
    }

    public void setListDay(List<ListBean> listDay) {
        this.listDay = listDay;
    }

    public static class ListBean implements Serializable {

        private String avatarUrl;
        private String userName;
        /**
         * Terminals activated.
         */
        private int count;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * The count is a primitive int, so it holds 0 until set and is never null.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
