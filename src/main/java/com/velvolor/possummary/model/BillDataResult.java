/*
 * Read-only record with getters only, filled by deserialization. amount is kept as text, so any
 * arithmetic needs parsing first.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 我的提现记录（getWithdrawalRecord 的列表项）
 */
public class BillDataResult implements Serializable {

    private String accountTypeName;

    private String amount;

    private String createTime;

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
