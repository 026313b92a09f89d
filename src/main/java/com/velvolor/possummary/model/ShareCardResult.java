/*
 * Share card data made of six strings: a name, an avatar path, an invite code, a post, a
 * description and a welcome text. The bean only stores and returns them, with no formatting or
 * defaulting. Any field that is never set stays null, so callers that display it must handle null.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 名片 / 分享信息
 */
public class ShareCardResult implements Serializable {

    private String name;
    private String headpath;
    private String invitecode;
    private String post;
    private String description;
    private String welcome;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
