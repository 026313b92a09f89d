/*
 * Wraps the messagelist list of MessageList items with plain accessors. The list stays null until
 * set.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class MessageResult {

    private List<MessageList> messagelist;

    public List<MessageList> getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(List<MessageList> messagelist) {
        this.messagelist = messagelist;
    }

}
