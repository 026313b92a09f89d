/*
 * Wraps a single string, headpath, with one getter and one setter.
 */
package com.velvolor.possummary.model;

public class HeadResult {
    private String headpath;

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }
}
