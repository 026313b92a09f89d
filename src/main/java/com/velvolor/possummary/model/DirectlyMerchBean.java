/*
 * Serializable page of results that holds a list of DirectlyData entries. Each entry keeps its
 * status and times as strings, its trade volumes as BigDecimal, and its deposit as an int in which
 * -1 is a marker. With Gson's default settings, field names map to JSON keys.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 直营商户查询结果（selectMerchInfo），按页返回
 */
public class DirectlyMerchBean implements Serializable {

    /**
     * Null until set or deserialized.
     */
    private List<DirectlyData> list;

    public List<DirectlyData> getList() {
        return list;
    }

    public void setList(List<DirectlyData> list) {
        this.list = list;
    }

    /**
     * 一个直营商户 / 机具
     */
    public static class DirectlyData implements Serializable {

        /**
         * Fields of a static nested class, so entries are created without any outer
         * DirectlyMerchBean instance.
         */
        private String merchantName;
        private String merchantCode;
        // 机具 SN
        private String deviceCode;
        // "10" 未绑定 "20" 已解绑 "40" 已绑定 "50" 已激活 "60" 已达标 "70" 已撤机
        private String merchantStatus;
        private String bindTime;
        private String activateTime;
        private String registerTime;
        private String posType;
        private String posName;
        // 备注名
        private String markName;
        // 备注电话
        private String markPhone;
        // 总交易量
        private BigDecimal tradeTotal;
        // 当月交易量
        private BigDecimal monthTrade;
        // 上月交易量
        private BigDecimal lastMonthTrade;
        // 三个月前交易量
        private BigDecimal threeMonthTrade;
        // 押金，-1 = 非押版
        private int singleFee;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        /**
         * Status codes are strings, so a check for the bound state must use equals("40"); a null
         * status matches none of the listed codes.
         */
        public String getMerchantStatus() {
            return merchantStatus;
        }

        public void setMerchantStatus(String merchantStatus) {
            this.merchantStatus = merchantStatus;
        }

        /**
         * Bind, activate and register times are raw text; nothing here parses or orders them.
         */
        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getActivateTime() {
            return activateTime;
        }

        public void setActivateTime(String activateTime) {
            this.activateTime = activateTime;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        /**
         * POS type and name as text; no mapping is done here.
         */
        public String getPosType() {
            return posType;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        /**
         * The remark name and phone are kept apart from merchantName and merchantCode.
         */
        public String getMarkName() {
            return markName;
        }

        public void setMarkName(String markName) {
            this.markName = markName;
        }

        public String getMarkPhone() {
            return markPhone;
        }

        public void setMarkPhone(String markPhone) {
            this.markPhone = markPhone;
        }

        /**
         * BigDecimal keeps decimal volumes exact: for example, adding 0.1 and 0.2 with add gives
         * exactly 0.3, unlike double. The value is null until set.
         */
        public BigDecimal getTradeTotal() {
            return tradeTotal;
        }

        public void setTradeTotal(BigDecimal tradeTotal) {
            this.tradeTotal = tradeTotal;
        }

        /**
         * Null until set, so calling add or compareTo on a null result throws
         * NullPointerException.
         */
        public BigDecimal getMonthTrade() {
            return monthTrade;
        }

        public void setMonthTrade(BigDecimal monthTrade) {
            this.monthTrade = monthTrade;
        }

        public BigDecimal getLastMonthTrade() {
            return lastMonthTrade;
        }

        public void setLastMonthTrade(BigDecimal lastMonthTrade) {
            this.lastMonthTrade = lastMonthTrade;
        }

        public BigDecimal getThreeMonthTrade() {
            return threeMonthTrade;
        }

        public void setThreeMonthTrade(BigDecimal threeMonthTrade) {
            this.threeMonthTrade = threeMonthTrade;
        }

        /**
         * -1 marks the non-deposit edition, so check for -1 before formatting this as money. 0 is
         * the value before it is set.
         */
        public int getSingleFee() {
            return singleFee;
        }

        public void setSingleFee(int singleFee) {
            this.singleFee = singleFee;
        }
    }
}
