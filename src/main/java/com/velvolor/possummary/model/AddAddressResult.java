/*
 * Carries one address id string, set and read only through the plain getter and setter.
 */
package com.velvolor.possummary.model;

public class AddAddressResult {

    /**
     * adressid : 15101618334653498
     */

    private String adressid;

    public String getAdressid() {
        return adressid;
    }

    public void setAdressid(String adressid) {
        this.adressid = adressid;
    }
}
