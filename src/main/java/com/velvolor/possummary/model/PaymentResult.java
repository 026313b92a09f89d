/*
 * Carries the result of paying for an order: the order number, pay type text, goods amount,
 * recipient details, and two payment payloads, an order string and a WxSignatureBean. Nothing here
 * requires only one payload to be filled, so code should null-check the one it needs.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 订单支付结果; goes to PaySuccessActivity as Serializable.
 */
public class PaymentResult implements Serializable {

    private String orderNo;
    /**
     * "积分" for a points payment.
     */
    private String payType;
    private String goodsMoney;
    private String name;
    private String mobile;
    private String address;
    /**
     * Alipay order string (pay type 1).
     */
    private String payparam;
    /**
     * WeChat pay parameters (pay type 2).
     */
    private WxSignatureBean wxpayparm;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * The amount is text, so showing it needs no parsing but adding to it does.
     */
    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayparam() {
        return payparam;
    }

    public void setPayparam(String payparam) {
        this.payparam = payparam;
    }

    /**
     * Because the whole object is serializable, a non-null WxSignatureBean here must be
     * serializable too, or writing this object throws NotSerializableException.
     */
    public WxSignatureBean getWxpayparm() {
        return wxpayparm;
    }

    public void setWxpayparm(WxSignatureBean wxpayparm) {
        this.wxpayparm = wxpayparm;
    }
}
