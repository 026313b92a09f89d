/*
 * Plain Serializable holder for one address. When it is read or written with Gson's default
 * settings, the field names are the JSON keys, so renaming a field changes what is read or sent.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 收货地址（地址列表 / 默认地址里的一项）；Serializable，整项放进 Intent 传递
 */
public class AddressData implements Serializable {

    // 地址id
    private String adressid;
    // 收货人
    private String name;
    // 收货人电话
    private String mobile;
    // 省 市 区
    private String adressarea;
    // 详细地址
    private String adressmsg;
    // 1 = 默认地址
    private int istacitly;
    // 选择模式下是否选中，只在本地用，null 即未选
    private Boolean select;

    public String getAdressid() {
        return adressid;
    }

    public void setAdressid(String adressid) {
        this.adressid = adressid;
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

    /**
     * Starts at 0, which is not the default-address value.
     */
    public int getIstacitly() {
        return istacitly;
    }

    public void setIstacitly(int istacitly) {
        this.istacitly = istacitly;
    }

    /**
     * Returns null until setSelect is called; unboxing that null into a boolean throws
     * NullPointerException.
     */
    public Boolean getSelect() {
        return select;
    }

    /**
     * Passing null puts the item back in the unselected state.
     */
    public void setSelect(Boolean select) {
        this.select = select;
    }
}
