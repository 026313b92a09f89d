/*
 * Pairs a coin value with a list of ScoreRecordBean entries and can be written and read with Java
 * serialization.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

public class ScoreRecordData implements Serializable  {

    /**
     * Fixed so serialized instances read back only when this value matches; changing it makes
     * previously written streams fail to load.
     */
    private static final long serialVersionUID = 8330607491887517127L;
    private String coin;
    private List<ScoreRecordBean> list;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<ScoreRecordBean> getList() {
        return list;
    }

    public void setList(List<ScoreRecordBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ScoreRecordData{" +
                "coin='" + coin + '\'' +
                ", list=" + list +
                '}';
    }
}
