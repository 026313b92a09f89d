/*
 * A transfer target with a name, a mobile and a team count, all as strings. The count is text and
 * is neither parsed nor checked here.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 划拨对象
 */
public class TransferPerson implements Serializable {

    private String name;
    private String mobile;
    private String teamnum;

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

    public String getTeamnum() {
        return teamnum;
    }

    public void setTeamnum(String teamnum) {
        this.teamnum = teamnum;
    }
}
