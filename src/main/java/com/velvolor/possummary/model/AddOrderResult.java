/*
 * Carries one form id string, exposed only through a getter and setter that do no checks.
 */
package com.velvolor.possummary.model;

public class AddOrderResult {

    /**
     * formid : 15100840313124Bd
     */

    private String formid;

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }
}
