/*
 * Holds one order row: ids, product name and image, prices, quantities, payment type, two status
 * fields, and the delivery address with contact details. Almost every value is text, including
 * prices, counts and the default-address flag, so any arithmetic or comparison needs parsing
 * first. Only ispoint and status are ints.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 订单列表项 (my orders and team orders); goes into Intents as Serializable.
 */
public class OrderList implements Serializable {

    /**
     * The order id as text. OrderRequest.setFormid takes a value of the same type when an unpaid
     * order is placed again.
     */
    private String formid;
    private String orderno;
    private String createtime;
    private String posid;
    private String posname;
    private String hostpath;
    /**
     * Unit price as text, e.g. "19.90".
     */
    private String price;
    /**
     * Points price as text.
     */
    private String point;
    /**
     * Quantity ordered.
     */
    private String num;
    /**
     * Terminals still to transfer for this order.
     */
    private String posnum;
    /**
     * Order total (cash or points, see paytype).
     */
    private String sal;
    /**
     * "3": paid with points.
     */
    private String paytype;
    /**
     * 1: a points product.
     */
    private int ispoint;
    /**
     * An int status kept apart from the text orderStatus below. Nothing here keeps the two in
     * step, so code should read the one its screen expects.
     */
    private int status;
    /**
     * "10" 待付款, "20" 待发货, "30" 待划拨, "40" 已完成
     */
    private String orderStatus;
    /**
     * The address is held as two texts, area and detail, and nothing here joins them.
     */
    private String adressarea;
    private String adressmsg;
    private String name;
    private String mobile;
    /**
     * Integer text, 1 for the default address.
     */
    private String isdefault;

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getHostpath() {
        return hostpath;
    }

    public void setHostpath(String hostpath) {
        this.hostpath = hostpath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * The quantity is text, so a total such as price "19.90" times num "3" = 59.70 needs
     * BigDecimal parsing. A null or non-numeric value makes that parsing throw.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * The remaining terminal count is text. "0" means the count is set to zero, while null means
     * it was never filled.
     */
    public String getPosnum() {
        return posnum;
    }

    public void setPosnum(String posnum) {
        this.posnum = posnum;
    }

    public String getSal() {
        return sal;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    /**
     * Compared as text, so "3" must match exactly. The text paytype and the int ispoint are not
     * checked against each other here.
     */
    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public int getIspoint() {
        return ispoint;
    }

    public void setIspoint(int ispoint) {
        this.ispoint = ispoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAdressarea() {
        return adressarea;
    }

    public void setAdressarea(String adressarea) {
        this.adressarea = adressarea;
    }

    public String getAdressmsg() {
        return adressmsg;
    }

    public void setAdressmsg(String adressmsg) {
        this.adressmsg = adressmsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Integer text, so "1" must be parsed or compared as a string. Integer.parseInt on null throws
     * NumberFormatException.
     */
    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
