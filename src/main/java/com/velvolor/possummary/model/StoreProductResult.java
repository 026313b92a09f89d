/*
 * Wraps one list of StoreProductList entries, exposed through a plain getter and setter.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class StoreProductResult {
    private List<StoreProductList> storelist;

    public List<StoreProductList> getStorelist() {
        return storelist;
    }

    public void setStorelist(List<StoreProductList> storelist) {
        this.storelist = storelist;
    }
}
