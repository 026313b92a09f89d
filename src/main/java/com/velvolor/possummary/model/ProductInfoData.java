/*
 * Describes one product for sale: id, name, main image, a list of banner image addresses, cash and
 * points prices as BigDecimal, the pay mode, stock, quantity step, and a list of name/value marks.
 * Prices stay exact decimals, while stock and step are ints that read 0 when unset.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品详情; goes to ProductBuyActivity as Serializable.
 */
public class ProductInfoData implements Serializable {

    private String posid;
    private String name;
    private String hostpath;
    /**
     * Banner image addresses.
     */
    private List<String> pospath;
    /**
     * BigDecimal keeps a price like 19.90 exact. equals also compares scale, so 19.9 and 19.90 are
     * not equal, while compareTo treats them as the same.
     */
    private BigDecimal price;
    private BigDecimal point;
    /**
     * 0 cash, otherwise points.
     */
    private int ispointpay;
    /**
     * Stock.
     */
    private int num;
    /**
     * Minimum quantity and step.
     */
    private int quantities;
    private List<PosmarkBean> posmark;

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostpath() {
        return hostpath;
    }

    public void setHostpath(String hostpath) {
        this.hostpath = hostpath;
    }

    /**
     * The list of banner addresses is null until set and keeps the order in which it was given.
     */
    public List<String> getPospath() {
        return pospath;
    }

    public void setPospath(List<String> pospath) {
        this.pospath = pospath;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    /**
     * An unset field reads 0, so a product whose pay mode was never filled counts as cash.
     */
    public int getIspointpay() {
        return ispointpay;
    }

    public void setIspointpay(int ispointpay) {
        this.ispointpay = ispointpay;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * For example, a step of 5 allows quantities 5, 10 and 15. A step of 0 gives no usable
     * increment, so code that steps by this value must guard against 0.
     */
    public int getQuantities() {
        return quantities;
    }

    public void setQuantities(int quantities) {
        this.quantities = quantities;
    }

    public List<PosmarkBean> getPosmark() {
        return posmark;
    }

    public void setPosmark(List<PosmarkBean> posmark) {
        this.posmark = posmark;
    }

    /**
     * Static nested and serializable because the outer object is written whole, marks included.
     * value may hold HTML text, stored here without escaping.
     */
    public static class PosmarkBean implements Serializable {

        /**
         * "产品描述" carries HTML in value.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
