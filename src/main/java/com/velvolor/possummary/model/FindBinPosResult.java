/*
 * Carries the merchant name and device code for one bound terminal. Both are strings that stay
 * null until set, so callers should not assume either one is filled.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 查询用户已绑定的机具（findBinPosByUser）
 */
public class FindBinPosResult implements Serializable {

    private String merchantName;
    private String deviceCode;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
