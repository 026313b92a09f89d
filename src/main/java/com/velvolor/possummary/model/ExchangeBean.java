/*
 * Holds one user found by phone number as plain text fields with getters and setters. Because the
 * whole object is serializable, every field must stay a serializable type; a later field that is
 * not would make writing the object throw NotSerializableException.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 按手机号查到的用户（getExchangeData）；Serializable，整项放进 Intent 回传
 */
public class ExchangeBean implements Serializable {

    // 用户id
    private String id;
    private String userName;
    private String realName;
    private String mobilePhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
