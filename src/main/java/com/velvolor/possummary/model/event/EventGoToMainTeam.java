/*
 * Event object wrapping one boolean flag; the constructor sets it, and the getter and setter read
 * or overwrite it afterwards.
 */
package com.velvolor.possummary.model.event;

/**
 * Event 首页更新数据
 */
public class EventGoToMainTeam {

    private boolean isGoToMainTeam;

    public EventGoToMainTeam(boolean isGoToMainTeam) {
        this.isGoToMainTeam = isGoToMainTeam;
    }

    public boolean isGoToMainTeam() {
        return isGoToMainTeam;
    }

    public void setGoToMainTeam(boolean isGoToMainTeam) {
        this.isGoToMainTeam = isGoToMainTeam;
    }
}
