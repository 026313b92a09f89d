/*
 * Team earnings overview. It holds names and an avatar path, an integer total, and a list of
 * earnings tables, where each table carries its own total, headings and rows.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 团队收益总览 / 交易记录
 */
public class TeamEarningsResult implements Serializable {

    /**
     * Team name, may be empty.
     */
    private String name;
    private String parentname;
    private String username;
    private String headpath;
    /**
     * Primitive int, so an unset total reads as 0 and cannot be told apart from a real zero.
     */
    private int totoalnum;
    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<TeamEarningsTable> table;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public int getTotoalnum() {
        return totoalnum;
    }

    public void setTotoalnum(int totoalnum) {
        this.totoalnum = totoalnum;
    }

    public List<TeamEarningsTable> getTable() {
        return table;
    }

    public void setTable(List<TeamEarningsTable> table) {
        this.table = table;
    }
}
