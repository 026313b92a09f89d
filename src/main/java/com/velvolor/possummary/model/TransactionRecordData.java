/*
 * One transaction record with its amount and date kept as unparsed strings. Callers format or
 * parse them, and either value stays null until set.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 交易记录项
 */
public class TransactionRecordData implements Serializable {

    private String transAmt;
    private String transDate;

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }
}
