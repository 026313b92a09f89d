/*
 * Holds team totals as three Integer fields, countPos, countUser and countPosLastMonth. Each is
 * null when absent.
 */
package com.velvolor.possummary.model;

public class MyTeamTopBean {

    /**
     * countPos : 7264
     * countUser : 1
     */

    private Integer countPos;
    private Integer countUser;
    /**
     * Missing from the sample above, so it can stay null while the other two are set.
     */
    private Integer countPosLastMonth;

    public Integer getCountPosLastMonth() {
        return countPosLastMonth;
    }

    public void setCountPosLastMonth(Integer countPosLastMonth) {
        this.countPosLastMonth = countPosLastMonth;
    }




    public Integer getCountPos() {
        return countPos;
    }

    public void setCountPos(Integer countPos) {
        this.countPos = countPos;
    }

    public Integer getCountUser() {
        return countUser;
    }

    public void setCountUser(Integer countUser) {
        this.countUser = countUser;
    }
}
