/*
 * Describes one payment option with a selected flag and three text fields, and offers two static
 * helpers that pick an entry from a list of options. Neither helper changes the list or its
 * entries.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

public class PayListData implements Serializable {
    private boolean isSelect;
    private String des;
    private String icon;
    private String type;

    /**
     * Scans in list order and returns the first entry whose flag is set, so when several are
     * selected the earlier one wins; returns null when none is, and a null list throws
     * NullPointerException.
     */
    public static PayListData getSelectPayList(List<PayListData> payListDataList) {
        for (PayListData payListData : payListDataList) {
            if (payListData.isSelect()) {
                return payListData;
            }
        }

        return null;
    }


    // Returns the last entry of the list, or null if it is empty.
    public static PayListData getAnyPayData(List<PayListData> payListDataList) {
        PayListData getPayListData = null;
        for (PayListData payListData : payListDataList) {
            getPayListData = payListData;
        }

        return  getPayListData;
    }



    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
