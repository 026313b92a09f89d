/*
 * Gathers an order to be submitted. The type, product id, quantity, address, contact and
 * address-id fields are set through the constructor, while formid and fromId stay null unless set
 * afterwards. Callers pass all nine constructor values and then call the setters only for the
 * optional ids, so an optional field that was not set is simply null.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 提交订单请求 (body of app/deal/addformmsg)
 */
public class OrderRequest implements Serializable {

    /**
     * 1 单品, otherwise 礼包
     */
    private int status;
    private String posid;
    private String num;
    private String adressarea;
    private String adressmsg;
    private String name;
    private String mobile;
    private String adressid;
    /**
     * An int flag kept exactly as given; nothing here restricts it to 0 or 1.
     */
    private int istacitly;
    /**
     * Set only when an unpaid order is placed again.
     */
    private String formid;
    /**
     * Exchange target id, set only when one was chosen.
     */
    private String fromId;

    /**
     * Takes the nine required values in field order. Only status and istacitly are ints and the
     * other seven are text, so swapping two String arguments still compiles.
     */
    public OrderRequest(int status, String posid, String num, String adressarea, String adressmsg,
                        String name, String mobile, String adressid, int istacitly) {
        this.status = status;
        this.posid = posid;
        this.num = num;
        this.adressarea = adressarea;
        this.adressmsg = adressmsg;
        this.name = name;
        this.mobile = mobile;
        this.adressid = adressid;
        this.istacitly = istacitly;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getAdressid() {
        return adressid;
    }

    public void setAdressid(String adressid) {
        this.adressid = adressid;
    }

    public int getIstacitly() {
        return istacitly;
    }

    public void setIstacitly(int istacitly) {
        this.istacitly = istacitly;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getFromId() {
        return fromId;
    }

    /**
     * fromId and formid differ only in letter order, so calling the wrong setter puts the exchange
     * id into the reorder slot.
     */
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
