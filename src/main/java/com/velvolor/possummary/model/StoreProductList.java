/*
 * Describes one store product with an id, price, name, a host path and two integer fields for
 * points and point payment. Price stays a string while point and ispointpay are ints, so unset
 * ints read as zero rather than null.
 */
package com.velvolor.possummary.model;

public class StoreProductList {
    private String posid;
    private String price;
    private int point;

    public int getIspointpay() {
        return ispointpay;
    }

    public void setIspointpay(int ispointpay) {
        this.ispointpay = ispointpay;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    private String name;
    private String hostpath;
    /**
     * Declared below the accessors that use it near the top; as an int it reads zero when never
     * set.
     */
    private int ispointpay;

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

}
