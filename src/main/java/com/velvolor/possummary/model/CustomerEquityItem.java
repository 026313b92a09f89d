/*
 * Carries one row of values: an int withdrawal flag, four text pieces and a tag string, all set
 * and read through plain accessors with no checks.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

public class CustomerEquityItem implements Serializable {
    /*"isWithdrawal":0	  1有提现按钮,0没提现按钮
      leftStr":""		左侧文字
      middleMoney":""	中间金额
      "middleDesc":""	中间描述
      "rightDesc":""	右侧描述文字
      "tag":	""	枚举值	0普通，1已结算，2待结算，3￥，4+，5-*/

    private int isWithdrawal;

    private String leftStr;

    private String middleMoney;

    private String middleDesc;

    private String rightDesc;

    /**
     * Kept as a String even though its documented values are digits, so callers compare it with
     * text such as "3", not with the number 3.
     */
    private String tag;

    public int getIsWithdrawal() {
        return isWithdrawal;
    }

    public void setIsWithdrawal(int isWithdrawal) {
        this.isWithdrawal = isWithdrawal;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getMiddleMoney() {
        return middleMoney;
    }

    public void setMiddleMoney(String middleMoney) {
        this.middleMoney = middleMoney;
    }

    public String getMiddleDesc() {
        return middleDesc;
    }

    public void setMiddleDesc(String middleDesc) {
        this.middleDesc = middleDesc;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
