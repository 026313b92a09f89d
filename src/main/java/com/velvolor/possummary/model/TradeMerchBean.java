/*
 * Groups two chart sets, merchant counts and trade figures, each split into a short-period series
 * and a monthly series. Every series has the same shape: a time list and a count list matched by
 * index. That shape is defined once in MerchBean and reused through empty subclasses. The nested
 * TradeDataBean is a different type from the top-level TradeDataBean in this package; inside this
 * class the unqualified name resolves to the nested one.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推广宝 商户量 / 交易量 charts (7 days and by month); each series is a list of times and counts.
 */
public class TradeMerchBean implements Serializable {

    private MerchDataBean merchData;
    private TradeDataBean tradeData;

    public MerchDataBean getMerchData() {
        return merchData;
    }

    public void setMerchData(MerchDataBean merchData) {
        this.merchData = merchData;
    }

    public TradeDataBean getTradeData() {
        return tradeData;
    }

    public void setTradeData(TradeDataBean tradeData) {
        this.tradeData = tradeData;
    }

    public static class MerchDataBean implements Serializable {

        private MerchBean merch;
        private MerchMonthBean merchMonth;

        public MerchBean getMerch() {
            return merch;
        }

        public void setMerch(MerchBean merch) {
            this.merch = merch;
        }

        public MerchMonthBean getMerchMonth() {
            return merchMonth;
        }

        public void setMerchMonth(MerchMonthBean merchMonth) {
            this.merchMonth = merchMonth;
        }

        public static class MerchBean implements Serializable {

            private List<String> time;
            private List<String> count;

            public List<String> getTime() {
                return time;
            }

            public void setTime(List<String> time) {
                this.time = time;
            }

            public List<String> getCount() {
                return count;
            }

            public void setCount(List<String> count) {
                this.count = count;
            }
        }

        /**
         * Adds nothing to MerchBean and exists as a distinct type for the monthly series. Code
         * that accepts a MerchBean also accepts this type.
         */
        public static class MerchMonthBean extends MerchDataBean.MerchBean {
        }
    }

    public static class TradeDataBean implements Serializable {

        private MerchBeanX merch;
        private MerchMonthBeanX merchMonth;

        public MerchBeanX getMerch() {
            return merch;
        }

        public void setMerch(MerchBeanX merch) {
            this.merch = merch;
        }

        public MerchMonthBeanX getMerchMonth() {
            return merchMonth;
        }

        public void setMerchMonth(MerchMonthBeanX merchMonth) {
            this.merchMonth = merchMonth;
        }

        /**
         * Like the other empty subclasses, it reuses MerchBean's time and count lists and is
         * Serializable through that parent.
         */
        public static class MerchBeanX extends MerchDataBean.MerchBean {
        }

        public static class MerchMonthBeanX extends MerchDataBean.MerchBean {
        }
    }
}
