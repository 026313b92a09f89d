/*
 * Holds one sort option: a text code, a label and a local selected flag.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 团队列表排序方式
 */
public class OrderTypeResult implements Serializable {

    /**
     * The orderBy code sent to the team list.
     */
    private String id;
    private String typename;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Starts false. Setting one option does not unset the others, so keeping a single choice is up
     * to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
