/*
 * Keeps terminal details as an ordered list of name/value text pairs instead of fixed fields, so a
 * new detail row needs no change to this class.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 机具详情（getMaterialInfo）：名称 / 值列表
 */
public class MaterialInfoData implements Serializable {

    private List<MsglistBean> msglist;

    public List<MsglistBean> getMsglist() {
        return msglist;
    }

    public void setMsglist(List<MsglistBean> msglist) {
        this.msglist = msglist;
    }

    /**
     * Both fields are text and the value is never parsed, so numbers and dates appear exactly as
     * given.
     */
    public static class MsglistBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
