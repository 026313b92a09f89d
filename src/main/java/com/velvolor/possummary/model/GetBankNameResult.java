/*
 * Carries a bank name string and an int flag named istacitly, with plain accessors.
 */
package com.velvolor.possummary.model;

public class GetBankNameResult {
    private String bankname;

    /**
     * Primitive int, so it reads 0 when never set, never null.
     */
    private int istacitly;

    public int getIstacitly() {
        return istacitly;
    }

    public void setIstacitly(int istacitly) {
        this.istacitly = istacitly;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }


}
