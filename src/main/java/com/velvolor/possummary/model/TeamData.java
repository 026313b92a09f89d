/*
 * Describes the user's PK team in three parts: a top-level type string, one team bean and a list
 * of member beans. The team bean holds the team's id, name and slogan, a user name and account,
 * and its own type. The outer and inner type fields are separate strings with different meanings,
 * so code must read the right one and compare it as text.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的PK队伍
 */
public class TeamData implements Serializable {

    /**
     * "10": the user is the captain.
     */
    private String type;
    /**
     * Stays null unless set, so readers of getTeam must check for null before touching its fields.
     */
    private TeamBean team;
    private List<MemberBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    /**
     * Static, nested and Serializable, so it travels inside TeamData when the outer object is
     * serialized.
     */
    public static class TeamBean implements Serializable {

        private String id;
        private String teamName;
        private String teamSlogan;
        private String userName;
        private String userAccount;
        /**
         * "10": not entered in a match.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
