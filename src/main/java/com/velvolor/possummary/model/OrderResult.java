/*
 * Wraps a single list of OrderList entries, exposed through a plain getter and setter pair.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class OrderResult {
    private List<OrderList> formlist;

    public List<OrderList> getFormlist() {
        return formlist;
    }

    public void setFormlist(List<OrderList> formlist) {
        this.formlist = formlist;
    }
}
