/*
 * Serializable holder for a list of entries, each carrying a single link address string. The outer
 * bean and its nested entry type both implement Serializable, so the whole tree serializes
 * together.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 名片背景图
 */
public class QrCodeBean implements Serializable {

    private List<Listbean> list;

    public List<Listbean> getList() {
        return list;
    }

    public void setList(List<Listbean> list) {
        this.list = list;
    }

    public static class Listbean implements Serializable {

        private String linkAddress;

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }
    }
}
