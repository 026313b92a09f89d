/*
 * Holds three description strings and a list of CustomerEquityItem rows.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

public class CustomerEquityResult implements Serializable {
    //"headDesc":"",	头部
    //"cardDesc":"描述文字",
    //"bottomDesc":"描述文字",
    private String headDesc;
    private String cardDesc;
    private String bottomDesc;

    /**
     * The field is spelled Item with a capital letter while its accessors are getItem and setItem;
     * code that reads fields by name depends on that exact spelling. It stays null until set.
     */
    private List<CustomerEquityItem> Item;

    public String getHeadDesc() {
        return headDesc;
    }

    public void setHeadDesc(String headDesc) {
        this.headDesc = headDesc;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public List<CustomerEquityItem> getItem() {
        return Item;
    }

    public void setItem(List<CustomerEquityItem> item) {
        Item = item;
    }
}
