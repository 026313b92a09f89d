/*
 * Two string lists for a chart, labels and values, matched by index. Both must have the same
 * length and order, and nothing here enforces that.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 间接商户交易数据 (chart)
 */
public class TradeDataBean implements Serializable {

    /**
     * X-axis labels.
     */
    private List<String> tradeTime;
    /**
     * Values, one per label.
     */
    private List<String> total;

    public List<String> getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(List<String> tradeTime) {
        this.tradeTime = tradeTime;
    }

    public List<String> getTotal() {
        return total;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }
}
