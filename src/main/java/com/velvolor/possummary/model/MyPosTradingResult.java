/*
 * Pairs a trade type with an amount held as BigDecimal, which keeps decimal amounts such as 0.10
 * exact where a double would not. The amount is null until set.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 个人成交记录（getMyPosTrading 的列表项）
 */
public class MyPosTradingResult implements Serializable {

    // 交易类型
    private String tradeName;
    // 金额
    private BigDecimal total;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
