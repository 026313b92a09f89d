/*
 * Serializable holder for one text total; parsing it as a number is left to callers.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 数据汇总顶部：收款总量（dataSumTopData）
 */
public class DataSumTopBean implements Serializable {

    // 交易总额（元），数字文本，如 "123456.789"
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
