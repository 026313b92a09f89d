/*
 * Serializable holder for the settlement card's number and icon URL; both are plain strings with
 * getters and setters and no validation.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 结算银行卡（getSettlementBankCard）
 */
public class DefaultBankCardResult implements Serializable {

    // 卡号
    private String bankcard;
    // 银行图标地址
    private String icon;

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
