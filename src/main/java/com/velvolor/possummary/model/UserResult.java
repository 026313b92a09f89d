/*
 * Holds the user's identity, token and profile, with separate display and real mobile numbers,
 * certification and card state, and a push message switch. It is a plain bean with no logic of its
 * own. Callers decide which mobile to use and how to read each flag, and every field stays at its
 * default until set.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * Logged-in user, as returned by login, register and certification; saved to SharedPreferences
 * as JSON.
 */
public class UserResult implements Serializable {

    private String userid;
    /**
     * Sent in the "token" header of every call.
     */
    private String token;
    private String username;
    /**
     * Shown; may be masked.
     */
    private String mobile;
    /**
     * The number SMS codes go to.
     */
    private String realMobile;
    private String headpath;
    private String invitecode;
    private String idcard;
    /**
     * 1: real-name certified.
     */
    private int pstatus;
    /**
     * Settlement card number, empty when none.
     */
    private String bankcard;
    private String alipayaccount;
    /**
     * "10": push messages on.
     */
    private String messageSwitch;
    private String uniqueNo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replacing the token here changes only this object. Any saved copy keeps the old value until
     * it is written again from this one.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Use this, not getMobile, wherever an unmasked number is required.
     */
    public String getRealMobile() {
        return realMobile;
    }

    public void setRealMobile(String realMobile) {
        this.realMobile = realMobile;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Primitive int, so an unset status reads as 0, which is not the certified value.
     */
    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getAlipayaccount() {
        return alipayaccount;
    }

    public void setAlipayaccount(String alipayaccount) {
        this.alipayaccount = alipayaccount;
    }

    public String getMessageSwitch() {
        return messageSwitch;
    }

    /**
     * The switch is stored as a string and compared as text, so the value must be set as the
     * string "10", not as a number.
     */
    public void setMessageSwitch(String messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }
}
