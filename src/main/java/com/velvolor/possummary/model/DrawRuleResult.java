/*
 * Holds one draw rule as plain fields with getters and setters and no other logic. Fee and amount
 * values are kept as strings, while the three rate fields are Integer, so each rate may be null
 * when unset.
 */
package com.velvolor.possummary.model;

public class DrawRuleResult {

    /**
     * Integer rather than int, so an absent rate stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer bankRateDrawRate;

    private String bankDrawFee;

    private Integer bankDrawRate;

    /**
     * Kept as a string under the name amountUper, so nothing here compares it numerically with
     * amountLower.
     */
    private String amountUper;

    private String bankRateDrawFee;

    /**
     * A plain string, so no date or time format is enforced here.
     */
    private String drawTime;

    private String amountLower;

    private String bankReWardDrawFee;

    /**
     * Like the other rate fields, this is a nullable Integer that callers must check before using
     * it as a number.
     */
    private Integer bankReWardDrawRate;

    public Integer getBankRateDrawRate() {
        return bankRateDrawRate;
    }

    public void setBankRateDrawRate(Integer bankRateDrawRate) {
        this.bankRateDrawRate = bankRateDrawRate;
    }

    public String getBankDrawFee() {
        return bankDrawFee;
    }

    public void setBankDrawFee(String bankDrawFee) {
        this.bankDrawFee = bankDrawFee;
    }

    public Integer getBankDrawRate() {
        return bankDrawRate;
    }

    public void setBankDrawRate(Integer bankDrawRate) {
        this.bankDrawRate = bankDrawRate;
    }

    public String getAmountUper() {
        return amountUper;
    }

    public void setAmountUper(String amountUper) {
        this.amountUper = amountUper;
    }

    public String getBankRateDrawFee() {
        return bankRateDrawFee;
    }

    public void setBankRateDrawFee(String bankRateDrawFee) {
        this.bankRateDrawFee = bankRateDrawFee;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getAmountLower() {
        return amountLower;
    }

    public void setAmountLower(String amountLower) {
        this.amountLower = amountLower;
    }

    public String getBankReWardDrawFee() {
        return bankReWardDrawFee;
    }

    public void setBankReWardDrawFee(String bankReWardDrawFee) {
        this.bankReWardDrawFee = bankReWardDrawFee;
    }

    public Integer getBankReWardDrawRate() {
        return bankReWardDrawRate;
    }

    public void setBankReWardDrawRate(Integer bankReWardDrawRate) {
        this.bankReWardDrawRate = bankReWardDrawRate;
    }
}
