/*
 * Wraps the noticelist list of NoticeListData items with a getter and a setter. The list stays
 * null until set.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class NoticeResult {
    private List<NoticeListData> noticelist;

    public List<NoticeListData> getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(List<NoticeListData> noticelist) {
        this.noticelist = noticelist;
    }

}
