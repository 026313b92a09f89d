/*
 * Request body that gathers identity, bank card, mobile, verification code, invite code and
 * password fields as plain strings with getters and setters. Nothing here is validated or
 * transformed. Every field stays null until its setter runs, so the caller must fill in all
 * required values before the object is sent.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 注册 / 实名认证请求体
 */
public class RegisterRequest implements Serializable {

    private String name;
    private String idnumber;
    private String cardnumber;
    private String bankofdeposit;
    private String mobile;
    private String code;
    private String invitecode;
    /**
     * MD5 of the password.
     */
    private String pwd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getBankofdeposit() {
        return bankofdeposit;
    }

    public void setBankofdeposit(String bankofdeposit) {
        this.bankofdeposit = bankofdeposit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Stores the value as given. No digest is computed here, so the caller must hash the password
     * before passing it in.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
