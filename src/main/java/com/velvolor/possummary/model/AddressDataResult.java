/*
 * Wraps a list of AddressData entries so the whole list can travel as one object.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class AddressDataResult {


    /**
     * The field is spelled adresslist while its accessors use AddressList; code that matches on
     * either name depends on that exact spelling.
     */
    private List<AddressData> adresslist;

    public List<AddressData> getAddressList() {
        return adresslist;
    }

    public void setAddressList(List<AddressData> adresslist) {
        this.adresslist = adresslist;
    }
}
