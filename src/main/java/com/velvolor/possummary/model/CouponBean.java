/*
 * Coupon holder whose fields are all Serializable types, so a list of these can cross an Intent
 * with the local select flag intact.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 优惠券（getCouponListData 的列表项）；选中的券作为 Serializable 列表回传给支付页
 */
public class CouponBean implements Serializable {

    private String id;
    private String tiketName;
    // 面值（元）
    private int tiketAmount;
    private String beginTime;
    private String endTime;
    // "1" 可用，其它已失效
    private String tiketStatus;
    // 本地选中状态
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTiketName() {
        return tiketName;
    }

    public void setTiketName(String tiketName) {
        this.tiketName = tiketName;
    }

    /**
     * An int, so only whole amounts fit; adding up several coupons is integer addition, e.g. 10 +
     * 20 gives 30.
     */
    public int getTiketAmount() {
        return tiketAmount;
    }

    public void setTiketAmount(int tiketAmount) {
        this.tiketAmount = tiketAmount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Text status: only "1" means usable, and null or any other value means not usable.
     */
    public String getTiketStatus() {
        return tiketStatus;
    }

    public void setTiketStatus(String tiketStatus) {
        this.tiketStatus = tiketStatus;
    }

    /**
     * Starts false for a new object.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
