/*
 * Holds one order's details, mostly as strings, and getOrderList passes a subset of them into a
 * new OrderList. The values pattypestr, shippingsn, shippingcompname and shippingmoney are never
 * passed, so they exist only on this detail. It implements Serializable without declaring
 * serialVersionUID, so the JVM computes one from the class structure. That id changes when fields
 * change.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    private String formid;

    private String orderno;
    /**
     * paytype is passed to OrderList, but the similarly named pattypestr is not.
     */
    private String paytype;

    /**
     * Spelled adressmsg and adressarea as written. Both reach OrderList through getOrderList.
     */
    private String adressmsg;


    private String num;
    private String mobile;
    private String adressarea;
    private String pattypestr;
    /**
     * A primitive int, so an unset ispoint reads 0 and is passed on as 0.
     */
    private int ispoint;

    //创建时间
    private String createtime;
    //收款人姓名
    private String name;
    //获得的积分
    private String point;
    /**
     * hostpath is passed to OrderList along with the other display fields.
     */
    private String hostpath;
    //出售的价格
    private String sal;
    //总价格
    private String price;
    //物流单号
    private String shippingsn;
    /**
     * A primitive int status, kept apart from the string orderStatus. Both are passed to
     * OrderList, and nothing here keeps them consistent with each other.
     */
    private int status;

    private String orderStatus;

    /**
     * A string rather than a boolean, passed on unchanged.
     */
    private String isdefault;

    //物流名
    private String shippingcompname;

    private String posid;
    private String posname;
    /**
     * Like shippingsn and shippingcompname, this value is kept only here and never passed by
     * getOrderList.
     */
    private String shippingmoney;


    /**
     * Builds a new OrderList on every call and passes nineteen values to its setters, read at the
     * moment of the call. Unset string fields pass null, and the two int fields pass 0. Setters
     * called on this detail afterwards do not run again on an OrderList already returned.
     */
    public OrderList getOrderList(){
        OrderList orderList = new OrderList();
        orderList.setFormid(formid);
        orderList.setOrderno(orderno);
        orderList.setCreatetime(createtime);
        orderList.setPosid(posid);
        orderList.setPrice(price);
        orderList.setPoint(point);
        orderList.setNum(num);
        orderList.setPosname(posname);
        orderList.setAdressarea(adressarea);
        orderList.setAdressmsg(adressmsg);
        orderList.setName(name);
        orderList.setMobile(mobile);
        orderList.setSal(sal);
        orderList.setStatus(status);
        orderList.setOrderStatus(orderStatus);
        orderList.setHostpath(hostpath);
        orderList.setIsdefault(isdefault);
        orderList.setIspoint(ispoint);
        orderList.setPaytype(paytype);
        return orderList;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getFormid() {
        return formid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setAdressmsg(String adressmsg) {
        this.adressmsg = adressmsg;
    }

    public String getAdressmsg() {
        return adressmsg;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAdressarea(String adressarea) {
        this.adressarea = adressarea;
    }

    public String getAdressarea() {
        return adressarea;
    }

    public void setPattypestr(String pattypestr) {
        this.pattypestr = pattypestr;
    }

    public String getPattypestr() {
        return pattypestr;
    }

    public void setIspoint(int ispoint) {
        this.ispoint = ispoint;
    }

    public int getIspoint() {
        return ispoint;
    }

    public void setHostpath(String hostpath) {
        this.hostpath = hostpath;
    }

    public String getHostpath() {
        return hostpath;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getPosid() {
        return posid;
    }

    public void setShippingsn(String shippingsn) {
        this.shippingsn = shippingsn;
    }

    public String getShippingsn() {
        return shippingsn;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getPosname() {
        return posname;
    }

    public void setShippingmoney(String shippingmoney) {
        this.shippingmoney = shippingmoney;
    }

    public String getShippingmoney() {
        return shippingmoney;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    public String getSal() {
        return sal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setShippingcompname(String shippingcompname) {
        this.shippingcompname = shippingcompname;
    }

    public String getShippingcompname() {
        return shippingcompname;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
