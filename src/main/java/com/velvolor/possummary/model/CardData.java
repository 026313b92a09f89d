/*
 * Groups CardBean entries into two lists, upWay and downWay, which stay null until their setters
 * are called.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

//查询卡片里的所有可用绑定的信用卡+是否有储蓄卡
public class CardData implements Serializable {
    private static final long serialVersionUID = -8354401733467173205L;
    private List<CardBean> upWay;
    private List<CardBean> downWay;

    public List<CardBean> getUpWay() {
        return upWay;
    }

    public void setUpWay(List<CardBean> upWay) {
        this.upWay = upWay;
    }

    public List<CardBean> getDownWay() {
        return downWay;
    }

    public void setDownWay(List<CardBean> downWay) {
        this.downWay = downWay;
    }

    /**
     * Prints each list through its own toString, which in turn prints every CardBean field; a null
     * list shows as null.
     */
    @Override
    public String toString() {
        return "BankData{" + "upWay=" + upWay + ", downWay=" + downWay + '}';
    }
}
