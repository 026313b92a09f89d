/*
 * Holds one address record: an id, address text, area, contact name, mobile number and an int flag
 * named istacitly. All fields are set and read through plain accessors with no validation, so
 * values pass through unchanged.
 */
package com.velvolor.possummary.model;

public class UpdateAddressData {
    private String adressid;
    private String adressmsg;
    private String adressarea;
    private String name;
    private String mobile;
    /**
     * An int rather than a boolean, so it reads zero when never set and can hold any int value.
     */
    private int istacitly;


    public String getAdressid() {
        return adressid;
    }

    public void setAdressid(String adressid) {
        this.adressid = adressid;
    }

    public String getAdressmsg() {
        return adressmsg;
    }

    public void setAdressmsg(String adressmsg) {
        this.adressmsg = adressmsg;
    }

    public String getAdressarea() {
        return adressarea;
    }

    public void setAdressarea(String adressarea) {
        this.adressarea = adressarea;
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

    public int getIstacitly() {
        return istacitly;
    }

    public void setIstacitly(int istacitly) {
        this.istacitly = istacitly;
    }
}
