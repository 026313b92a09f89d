/*
 * Request body for editing a bank card. It is built in one step by its five-argument constructor
 * and can then be adjusted through setters. Two int flags sit beside the card id, bank name and
 * card number.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 编辑银行卡请求体 (settlement switch)
 */
public class UpdateBankCardData implements Serializable {

    /**
     * 1: settlement card.
     */
    private int issetting;
    private int istacitly;
    private String cardid;
    private String bankname;
    private String bankcard;

    /**
     * Argument order matters: the two int flags come first, then cardid, bankname and bankcard.
     * Swapping the two ints or the three strings still compiles but sends the wrong values. There
     * is no no-argument constructor.
     */
    public UpdateBankCardData(int issetting, int istacitly, String cardid, String bankname, String bankcard) {
        this.issetting = issetting;
        this.istacitly = istacitly;
        this.cardid = cardid;
        this.bankname = bankname;
        this.bankcard = bankcard;
    }

    public int getIssetting() {
        return issetting;
    }

    public void setIssetting(int issetting) {
        this.issetting = issetting;
    }

    public int getIstacitly() {
        return istacitly;
    }

    public void setIstacitly(int istacitly) {
        this.istacitly = istacitly;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }
}
