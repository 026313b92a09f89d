/*
 * Holds four terminal counts as ints.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 物资管理的四个数目（getMaterialManage）
 */
public class MaterialMessage implements Serializable {

    // 总数
    private int total;
    // 可用
    private int available;
    // 已开通
    private int registered;
    // 已激活
    private int activation;

    /**
     * Nothing ties total to the other three counts, so a sum like 5 + 3 + 2 need not equal total.
     * Each count reads 0 when never set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }
}
