/*
 * Holds a list of MaterialData under the field matterlist, with plain accessors. The list stays
 * null until set.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class MaterialList {

    private List<MaterialData> matterlist;

    public List<MaterialData> getMatterlist() {
        return matterlist;
    }

    public void setMatterlist(List<MaterialData> matterlist) {
        this.matterlist = matterlist;
    }

}
