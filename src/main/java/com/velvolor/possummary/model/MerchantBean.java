/*
 * Carries a merchant name and device code as text. It has the same two fields as FindBinPosResult
 * but is a separate type, so one cannot be passed where the other is expected.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 我的商户（getMyMerchantList 的列表项）
 */
public class MerchantBean implements Serializable {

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
