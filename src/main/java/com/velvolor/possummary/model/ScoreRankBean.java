/*
 * One row of a score ranking: an avatar address, a user name and a total coin value, all kept as
 * strings exactly as received. The total is text rather than a number, so any sorting or
 * arithmetic needs the caller to parse it first.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * PK赛积分排行项
 */
public class ScoreRankBean implements Serializable {

    private String avatarUrl;
    private String userName;
    private String totalCoin;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }
}
