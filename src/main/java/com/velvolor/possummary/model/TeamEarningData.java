/*
 * Pairs a type label with a list of string labels, and getDemoData builds a fixed sample list of
 * two such entries.
 */
package com.velvolor.possummary.model;

import java.util.ArrayList;
import java.util.List;

public class TeamEarningData {

    private String type;
    private List<String> data;

    /**
     * Builds a fresh list on every call, so callers may change it freely; each of the two entries
     * gets its own list of four labels and a type label, always in the same order.
     */
    public static List<TeamEarningData> getDemoData() {

        List<TeamEarningData> list = new ArrayList<>();
        TeamEarningData earningData = new TeamEarningData();
        List<String> data = new ArrayList<>();
        data.add("手机POS");
        data.add("扫码+标签");
        data.add("设备");
        data.add("POS");
        earningData.setData(data);
        earningData.setType("本月直营商户交易额(元)");
        list.add(earningData);

        TeamEarningData earningData2 = new TeamEarningData();
        List<String> data2 = new ArrayList<>();
        data2.add("手机POS2");
        data2.add("扫码+标签2");
        data2.add("设备2");
        data2.add("POS2");
        earningData2.setData(data2);
        earningData2.setType("本月团队总交易额(元)");
        list.add(earningData2);

        return list;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
