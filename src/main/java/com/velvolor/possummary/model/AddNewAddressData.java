/*
 * Bundles five values for a new address into one object, filled in a single constructor call and
 * changeable afterwards through setters.
 */
package com.velvolor.possummary.model;

public class AddNewAddressData {

    private String adressmsg;
    private String adressarea;
    private String name;
    private String mobile;
    /**
     * An int rather than a boolean, so any whole number can be stored; this class puts no range on
     * it.
     */
    private int istacitly;

    /**
     * Takes the values in the order address text, area, name, mobile, flag. The four strings share
     * one type, so swapped arguments still compile.
     */
    public AddNewAddressData(String adressmsg, String adressarea, String name, String mobile, int istacitly) {
        this.adressmsg = adressmsg;
        this.adressarea = adressarea;
        this.name = name;
        this.mobile = mobile;
        this.istacitly = istacitly;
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
