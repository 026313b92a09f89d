/*
 * Trading totals held as an exact BigDecimal amount and an Integer count. Both are object types,
 * so either can be null when unset and must be checked before unboxing or arithmetic.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 交易数据顶部合计
 */
public class TradingDataTopBean implements Serializable {

    /**
     * 交易总金额
     */
    private BigDecimal total;
    /**
     * 交易总笔数
     */
    private Integer penCount;

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public Integer getPenCount() {
        return penCount;
    }

    public void setPenCount(Integer penCount) {
        this.penCount = penCount;
    }
}
