/*
 * Holds one page of matches as a list of MatchBean. The list is null until set, and pages are not
 * merged here.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事列表（getMatchData），按页返回
 */
public class MatchListData implements Serializable {

    private List<MatchBean> list;

    public List<MatchBean> getList() {
        return list;
    }

    public void setList(List<MatchBean> list) {
        this.list = list;
    }
}
