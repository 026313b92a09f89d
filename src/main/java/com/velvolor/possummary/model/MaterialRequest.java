/*
 * Holds paging and filter values for a material query, with defaults. They can be set all at once
 * through the five-argument constructor or one by one through setters.
 */
package com.velvolor.possummary.model;

public class MaterialRequest {

    /**
     * Starts at -1, like status. The no-argument constructor leaves both at -1.
     */
    private long classify = -1;

    private int status = -1;

    /**
     * Null by default, so anything reading getSelect must allow null.
     */
    private String select = null;

    /**
     * Pages count from 1, not 0, and count defaults to 15 per page.
     */
    private int page = 1;

    private int count = 15;

    public MaterialRequest() {
    }

    /**
     * @param classify 类型id
     * @param status   状态
     * @param select   模糊匹配条件
     * @param page     所在页数
     * @param count    每页条数
     */
    public MaterialRequest(long classify, int status, String select, int page, int count) {
        // Neither the constructor nor the setters check ranges, so zero or negative page and count
        // values pass through unchanged.
        this.classify = classify;
        this.status = status;
        this.select = select;
        this.page = page;
        this.count = count;
    }


    public void setClassify(long classify) {
        this.classify = classify;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getClassify() {
        return classify;
    }

    public int getStatus() {
        return status;
    }

    public String getSelect() {
        return select;
    }

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }
}
