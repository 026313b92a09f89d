/*
 * Plain data holder for a notice: six String fields, each with a getter and setter, with no
 * validation or conversion.
 */
package com.velvolor.possummary.model.event;

public class NoticeDetail {

    /**
     * Release time is stored as text exactly as set; no date parsing happens here.
     */
    private String releasetime;
    /**
     * The read count is kept as a String like every other field, so any numeric use needs parsing
     * by the caller.
     */
    private String readnum;
    private String section;
    private String title;
    private String nodeText;
    private String creater;

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNodeText() {
        return nodeText;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}
