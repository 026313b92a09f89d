/*
 * Holds a list of integer ids named matteridlist, exposed through a plain getter and setter.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class TransfersArrayData {

    private List<Integer> matteridlist;

    public List<Integer> getMatteridlist() {
        return matteridlist;
    }

    public void setMatteridlist(List<Integer> matteridlist) {
        this.matteridlist = matteridlist;
    }
}
