/*
 * Wraps one page of point-change records as a list of nested DataResult entries. Each entry pairs
 * the points changed with the points left afterwards, and keeps createTime as unparsed text.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分变动记录（findUserBalanceChange），按页返回
 */
public class JiFenResult implements Serializable {

    /**
     * Null when never set. It holds a single page only, so rows from other pages are not kept
     * here.
     */
    private List<DataResult> data;

    public List<DataResult> getData() {
        return data;
    }

    public void setData(List<DataResult> data) {
        this.data = data;
    }

    /**
     * The two amounts are ints, so an amount that was never set reads as 0, the same as a real
     * zero. Nothing here checks that balanceAmount matches the earlier balance plus changeAmount.
     */
    public static class DataResult implements Serializable {

        // 变动后剩余积分
        private int balanceAmount;
        // 变动积分
        private int changeAmount;
        // 变动说明
        private String changeRemark;
        private String createTime;

        public int getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(int balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public int getChangeAmount() {
            return changeAmount;
        }

        public void setChangeAmount(int changeAmount) {
            this.changeAmount = changeAmount;
        }

        public String getChangeRemark() {
            return changeRemark;
        }

        public void setChangeRemark(String changeRemark) {
            this.changeRemark = changeRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
