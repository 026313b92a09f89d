/*
 * Carries one customer entry as eight plain strings, each set and read through its own accessor
 * with no parsing or checks.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

// 获取我的客户和我的下级列表
public class CustomerListData implements Serializable {
    /**
     * "info":[{"rate":"",	我的收益
     * "mobile":"", 	手机号
     * "customerId":"",	客户id
     * "headPath":"", 头像
     * "snNo":"30", 	SN号
     * "activationTime":"50000", 激活时间
     * "userName":"", 昵称
     * "payAmountStr”：支付总额
     * }
     */

    private String rate;

    /**
     * Stored as text, which keeps leading zeros and any formatting that a number type would drop.
     */
    private String mobile;

    private String customerId;

    private String headPath;

    private String snNo;

    /**
     * Stored as text, so parsing it into a time is left to callers.
     */
    private String activationTime;

    private String userName;
    /**
     * Declared last among the fields, but its accessors come first in the class; it works the same
     * way as the other strings.
     */
    private String payAmountStr;

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
