/*
 * Describes one terminal with an int id, a type name, serial text and an int status code.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 物资 / 机具（MaterialList.matterlist 的一项）
 */
public class MaterialData implements Serializable {

    private int matterid;
    // 类型名称
    private String typename;
    // 序列号
    private String serial;
    // 0 未绑定 1 已开通 2 已激活
    private int status;

    public int getMatterid() {
        return matterid;
    }

    public void setMatterid(int matterid) {
        this.matterid = matterid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Status is a bare int. Because 0 is both the default and the unbound code, an object whose
     * status was never set looks unbound.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
