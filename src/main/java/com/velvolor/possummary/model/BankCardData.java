/*
 * Serializable request body built in one constructor call. With Gson's default settings each field
 * name becomes a JSON key, so renaming a field changes the request.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 添加银行卡的请求体（app/puser/setbankcard）
 */
public class BankCardData implements Serializable {

    // 1 = 设为默认
    private int istacitly;
    // 银行名称
    private String bankname;
    // 卡号
    private String bankcard;
    // 开户城市
    private String cityname;
    // 开户支行
    private String branchbankname;

    /**
     * Four of the five parameters are Strings, so swapping bankname, bankcard, cityname or
     * branchbankname in a call still compiles. The order is istacitly, bankname, bankcard,
     * cityname, branchbankname.
     */
    public BankCardData(int istacitly, String bankname, String bankcard, String cityname, String branchbankname) {
        this.istacitly = istacitly;
        this.bankname = bankname;
        this.bankcard = bankcard;
        this.cityname = cityname;
        this.branchbankname = branchbankname;
    }

    /**
     * Any value other than 1 leaves the card not default.
     */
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

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getBranchbankname() {
        return branchbankname;
    }

    public void setBranchbankname(String branchbankname) {
        this.branchbankname = branchbankname;
    }
}
