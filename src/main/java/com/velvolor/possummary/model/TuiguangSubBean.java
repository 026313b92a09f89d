package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 宣传海报; goes to ShareActivity as Serializable.
 */
public class TuiguangSubBean implements Serializable {

    /**
     * Poster image address.
     */
    private String linkAddress;

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
