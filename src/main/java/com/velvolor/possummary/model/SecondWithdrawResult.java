/*
 * Holds the details of one withdrawal as five text fields: amount, a withdrawal number, creation
 * time, account type name and account number. Every field is a string with a plain getter and
 * setter, and no value is parsed or validated, so an amount or time arrives exactly as supplied.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

public class SecondWithdrawResult  implements Serializable {
    private String amount;
    private String withdrawNo;
    private String createTime;
    private String accountTypeName;
    private String accountNumber;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
