/*
 * Holds a page of team statistics: a count and a list of DataResult rows, one row per member. Each
 * row carries POS counts, trade amounts, and person and merchant counts for this month and the two
 * before. Counts use Integer and amounts use BigDecimal, so any of them may be null when absent.
 * Check them before unboxing or doing arithmetic.
 */
package com.velvolor.possummary.model;

import java.math.BigDecimal;
import java.util.List;

public class MyTeamListResult {

    /**
     * An Integer that is null when absent. Nothing here ties it to the size of data.
     */
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<DataResult> getData() {
        return data;
    }

    public void setData(List<DataResult> data) {
        this.data = data;
    }

    /**
     * Null until set. It is declared after its accessors, which has no effect on behavior.
     */
    private List<DataResult> data;


    /**
     * Static nested class, usable without an outer instance. Its field names match the keys in the
     * sample comment below.
     */
    public static class DataResult{


        /**
         * createTime : 2016-04-26 11:05:30
         * countPos : 7262
         * bindPos : 3220
         * activatePos : 1243
         * monthBindPos : 455
         * monthActivatePos : 257
         * activateRate : 49%
         * monthTrade : 65982746.0400
         * lastMonthTrade : 0.00
         * userAccount
         * monthPerson : 6576
         * lastMonthPerson : 1
         * lastTwoMonthPerson : 0
         * monthMerch : 2
         * lastMonthMerch : 0
         * lastTwoMonthMerch : 0
         * un : 0
         * avgTrade : 10034.0723
         * id : 14
         * lastTwoMonthTrade : 0.00
         * realName
         * roleName : ccc
         * userName
         * avatarUrl
         */

        private Integer id;
        /**
         * Kept as a string. The sample shows a date and time such as 2016-04-26 11:05:30, and
         * nothing here parses it.
         */
        private String createTime;
        /**
         * In the sample, countPos 7262 exceeds bindPos 3220, which exceeds activatePos 1243, but
         * this class enforces no such order among them.
         */
        private Integer countPos;
        private Integer bindPos;
        private Integer activatePos;
        private Integer monthBindPos;
        private Integer monthActivatePos;
        /**
         * A string that stays null until set. It has no sample value.
         */
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public Integer getMonthBindPos() {
            return monthBindPos;
        }

        public void setMonthBindPos(Integer monthBindPos) {
            this.monthBindPos = monthBindPos;
        }

        /**
         * A preformatted string with a percent sign, such as 49% in the sample. It has to have the
         * sign removed before numeric use.
         */
        private String activateRate;
        /**
         * BigDecimal keeps amounts such as 65982746.0400 exact, trailing zeros included. As a
         * result, equals treats 0.00 and 0 as different, while compareTo treats them as equal.
         */
        private BigDecimal monthTrade;
        private BigDecimal lastMonthTrade;
        private String userAccount;
        /**
         * Counts for this month, last month and two months back follow for persons, then
         * merchants. Each is an Integer that may be null.
         */
        private Integer monthPerson;
        private Integer lastMonthPerson;
        private Integer lastTwoMonthPerson;
        private Integer monthMerch;
        private Integer lastMonthMerch;
        private Integer lastTwoMonthMerch;
        /**
         * Kept as a string although the sample value is 0.
         */
        private String un;
        /**
         * An exact decimal, which the sample gives to four places as 10034.0723.
         */
        private BigDecimal avgTrade;
        private BigDecimal lastTwoMonthTrade;
        /**
         * These two names and userAccount have no values in the sample. Like every reference field
         * here, they stay null until set.
         */
        private String realName;
        private String roleName;
        private String userName;

        public BigDecimal getLastTwoMonthTrade() {
            return lastTwoMonthTrade;
        }

        public void setLastTwoMonthTrade(BigDecimal lastTwoMonthTrade) {
            this.lastTwoMonthTrade = lastTwoMonthTrade;
        }

        public Integer getLastTwoMonthMerch() {
            return lastTwoMonthMerch;
        }

        public void setLastTwoMonthMerch(Integer lastTwoMonthMerch) {
            this.lastTwoMonthMerch = lastTwoMonthMerch;
        }

        public Integer getLastMonthMerch() {
            return lastMonthMerch;
        }

        public void setLastMonthMerch(Integer lastMonthMerch) {
            this.lastMonthMerch = lastMonthMerch;
        }

        public Integer getMonthMerch() {
            return monthMerch;
        }

        public void setMonthMerch(Integer monthMerch) {
            this.monthMerch = monthMerch;
        }

        public Integer getLastTwoMonthPerson() {
            return lastTwoMonthPerson;
        }

        public void setLastTwoMonthPerson(Integer lastTwoMonthPerson) {
            this.lastTwoMonthPerson = lastTwoMonthPerson;
        }

        public Integer getLastMonthPerson() {
            return lastMonthPerson;
        }

        public void setLastMonthPerson(Integer lastMonthPerson) {
            this.lastMonthPerson = lastMonthPerson;
        }

        public Integer getMonthPerson() {
            return monthPerson;
        }

        public void setMonthPerson(Integer monthPerson) {
            this.monthPerson = monthPerson;
        }

        public Integer getActivatePos() {
            return activatePos;
        }

        public void setActivatePos(Integer activatePos) {
            this.activatePos = activatePos;
        }

        public Integer getMonthActivatePos() {
            return monthActivatePos;
        }

        public void setMonthActivatePos(Integer monthActivatePos) {
            this.monthActivatePos = monthActivatePos;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRealName() {
            return realName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }


        public BigDecimal getLastMonthTrade() {
            return lastMonthTrade;
        }

        public void setLastMonthTrade(BigDecimal lastMonthTrade) {
            this.lastMonthTrade = lastMonthTrade;
        }



        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getCountPos() {
            return countPos;
        }

        public void setCountPos(Integer countPos) {
            this.countPos = countPos;
        }



        public BigDecimal getMonthTrade() {
            return monthTrade;
        }

        public void setMonthTrade(BigDecimal monthTrade) {
            this.monthTrade = monthTrade;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }



        public String getUn() {
            return un;
        }

        public void setUn(String un) {
            this.un = un;
        }



        /**
         * An Integer id, 14 in the sample. Compare ids with equals, not ==, because boxed values
         * outside the small cached range are distinct objects.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getBindPos() {
            return bindPos;
        }

        public void setBindPos(Integer bindPos) {
            this.bindPos = bindPos;
        }

        public String getActivateRate() {
            return activateRate;
        }

        public void setActivateRate(String activateRate) {
            this.activateRate = activateRate;
        }


        public BigDecimal getAvgTrade() {
            return avgTrade;
        }

        public void setAvgTrade(BigDecimal avgTrade) {
            this.avgTrade = avgTrade;
        }


    }

}
