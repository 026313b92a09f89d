/*
 * Describes one PK match: its name, a status code held as text, creation, begin and end times as
 * unparsed strings, the organiser, the prize pool and the group size. Nothing here validates or
 * converts these values, so code that branches on status must match the exact text.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * PK 赛事（MatchListData.list 的一项）；Serializable，整项放进 Intent 传给赛事详情
 */
public class MatchBean implements Serializable {

    // 赛事 id（cycleId）
    private String id;
    private String cycleName;
    // "10" 报名 "20" 开始 "30" 结束
    private String cycleStatus;
    // 报名网页地址
    private String content;
    /**
     * The three time fields are stored exactly as received, with no format or time-zone handling
     * in this class.
     */
    private String createTime;
    private String cycleBeginTime;
    private String cycleEndTime;
    // 举办方
    private String creator;
    // 奖金池
    private String moneyHas;
    // 每小组人数
    private int cycleNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    /**
     * Returns the raw code text, so a comparison must use the string "20", not a number. An unset
     * status is null.
     */
    public String getCycleStatus() {
        return cycleStatus;
    }

    public void setCycleStatus(String cycleStatus) {
        this.cycleStatus = cycleStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCycleBeginTime() {
        return cycleBeginTime;
    }

    public void setCycleBeginTime(String cycleBeginTime) {
        this.cycleBeginTime = cycleBeginTime;
    }

    public String getCycleEndTime() {
        return cycleEndTime;
    }

    public void setCycleEndTime(String cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * The prize pool is text, so summing or comparing pools means parsing first, for example
     * turning "1500" into a number.
     */
    public String getMoneyHas() {
        return moneyHas;
    }

    public void setMoneyHas(String moneyHas) {
        this.moneyHas = moneyHas;
    }

    /**
     * An int, so an unset group size reads as 0. Code that divides a player count by it must guard
     * against 0.
     */
    public int getCycleNum() {
        return cycleNum;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }
}
