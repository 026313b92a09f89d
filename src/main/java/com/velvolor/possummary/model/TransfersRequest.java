/*
 * Bundles a user id, a classify code, a status code and matteridlist as text into one request
 * object, built through its constructor.
 */
package com.velvolor.possummary.model;

public class TransfersRequest {

    private int userid;
    private int classify;
    private int status;
    private String matteridlist;

    /**
     * Being the only constructor, it removes Java's default no-argument one, so every instance
     * starts with all four values supplied.
     */
    public TransfersRequest(int userid, int classify, int status, String matteridlist) {
        this.userid = userid;
        this.classify = classify;
        this.status = status;
        this.matteridlist = matteridlist;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMatteridlist() {
        return matteridlist;
    }

    public void setMatteridlist(String matteridlist) {
        this.matteridlist = matteridlist;
    }
}
