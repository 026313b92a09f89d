/*
 * One earnings table: a title, a type string, a BigDecimal total, a date, a list of column
 * headings, and rows where each row is a list of cell strings. Headings and rows are separate
 * lists, so a cell's column is found by matching its index within the row to the heading at the
 * same index.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 收益表格: a total, headings and rows.
 */
public class TeamEarningsTable implements Serializable {

    private String title;
    /**
     * "1" 直营交易额, otherwise 团队交易总额.
     */
    private String type;
    /**
     * BigDecimal keeps money totals exact. Compare totals with compareTo rather than equals,
     * because equals also checks scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal total;
    private String date;
    /**
     * Up to five column headings.
     */
    private List<String> tabletitle;
    /**
     * Rows of up to five cells.
     */
    private List<List<String>> tablemsg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTabletitle() {
        return tabletitle;
    }

    public void setTabletitle(List<String> tabletitle) {
        this.tabletitle = tabletitle;
    }

    public List<List<String>> getTablemsg() {
        return tablemsg;
    }

    public void setTablemsg(List<List<String>> tablemsg) {
        this.tablemsg = tablemsg;
    }
}
