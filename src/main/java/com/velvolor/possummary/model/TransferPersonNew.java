/*
 * A transfer or bind target with a numeric user id plus user name, real name and mobile strings.
 * Unlike TransferPerson, the id is a primitive int, so an absent value reads as 0 and can never be
 * null.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 划拨 / 绑定对象 (by account, registered account or real name)
 */
public class TransferPersonNew implements Serializable {

    private int userid;
    private String userName;
    private String realName;
    private String mobile;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
