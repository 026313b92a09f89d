/*
 * One row of a team list: a user id, name, mobile, avatar path and level, plus two counts and a
 * creation time. All eight fields are strings with plain accessors. The numeric ones need parsing
 * before any math, and nothing here checks format or length.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 团队成员 / 队长
 */
public class TeamListData implements Serializable {

    private String userid;
    private String name;
    private String mobile;
    private String headpath;
    private String level;
    /**
     * Number as text.
     */
    private String teamnum;
    /**
     * Number as text.
     */
    private String honor;
    /**
     * "yyyy-MM-dd ..." (the first ten characters are shown).
     */
    private String createtime;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTeamnum() {
        return teamnum;
    }

    public void setTeamnum(String teamnum) {
        this.teamnum = teamnum;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getCreatetime() {
        // Returns the full stored text, for example a nineteen-character "yyyy-MM-dd HH:mm:ss"
        // value. Cutting it down to the ten-character date part happens outside this getter.
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
