/*
 * Holds one team's ranking entry: the team id, names and slogan as text plus the team's total
 * score as an int. The class stores no rank number of its own.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 赛事中的队伍排行（getMatchRank 的列表项）；Serializable，整项放进 Intent 传给队伍详情
 */
public class MatchRankBean implements Serializable {

    private String teamId;
    private String teamName;
    // 队呼
    private String teamSlogan;
    // 队长
    private String userName;
    // 队伍总得分
    private int totalCoin;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public void setTeamSlogan(String teamSlogan) {
        this.teamSlogan = teamSlogan;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * An unset total reads as 0, the same as a team that has scored nothing.
     */
    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }
}
