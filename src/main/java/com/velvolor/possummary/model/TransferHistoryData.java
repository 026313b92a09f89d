/*
 * One transfer history row: username, name, mobile, creation time and quantity, all strings with
 * plain accessors. The quantity in num is text, so totalling across rows needs parsing, and any
 * field that is never set stays null.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 物资划拨记录项
 */
public class TransferHistoryData implements Serializable {

    private String username;
    private String name;
    private String mobile;
    private String createtime;
    private String num;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
