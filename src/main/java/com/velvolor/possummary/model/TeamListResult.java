/*
 * Splits a team listing into a single leader record and a list of member records, both of type
 * TeamListData, each with a plain getter and setter.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class TeamListResult {

    private TeamListData leadermsg;
    private List<TeamListData> membermsg;

    public TeamListData getLeadermsg() {
        return leadermsg;
    }

    public void setLeadermsg(TeamListData leadermsg) {
        this.leadermsg = leadermsg;
    }

    public List<TeamListData> getMembermsg() {
        return membermsg;
    }

    public void setMembermsg(List<TeamListData> membermsg) {
        this.membermsg = membermsg;
    }
}
