/*
 * Holds one team member's user id and name, both as text that stays null until set. Two members
 * are equal only if they are the same object, because equals is not overridden.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * PK 队伍成员（TeamData.list 的一项）
 */
public class MemberBean implements Serializable {

    // 成员的用户id
    private String id;
    private String userName;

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
}
