/*
 * Pairs an int exsit flag with one AddressData entry. The entry stays null until setAdress is
 * called, so callers check it before use.
 */
package com.velvolor.possummary.model;

public class DefaultAddressData {

    /**
     * exsit : 1
     */

    private int exsit;
    private AddressData adress;

    public AddressData getAdress() {
        return adress;
    }

    public void setAdress(AddressData adress) {
        this.adress = adress;
    }

    public int getExsit() {
        return exsit;
    }

    public void setExsit(int exsit) {
        this.exsit = exsit;
    }

}
