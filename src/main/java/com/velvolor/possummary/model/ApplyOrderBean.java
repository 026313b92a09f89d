/*
 * Plain Serializable holder for one card-application order, with every field kept as a string.
 * With Gson's default settings, each field name is its JSON key.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 办卡订单（findOrder 的列表项）
 */
public class ApplyOrderBean implements Serializable {

    // 订单号
    private String orderCode;
    private String realName;
    private String phone;
    // "10" 新户，"20" 旧户
    private String isNewUser;
    // 卡片名称
    private String merCardName;
    // 奖励规则
    private String settlementRules;
    // 申请时间
    private String createTime;
    // 办理进度
    private String remark;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * A String, so testing for a new user means equals("10"), not a numeric comparison.
     */
    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getMerCardName() {
        return merCardName;
    }

    public void setMerCardName(String merCardName) {
        this.merCardName = merCardName;
    }

    /**
     * Rule text as received; nothing here computes a reward from it.
     */
    public String getSettlementRules() {
        return settlementRules;
    }

    public void setSettlementRules(String settlementRules) {
        this.settlementRules = settlementRules;
    }

    /**
     * Returned as raw text; no date parsing happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
