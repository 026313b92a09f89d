/*
 * Holds two balances as strings, a wallet value and a point value, with no conversion, so callers
 * that compute with them must parse the text first.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

public class RealtimeBalanceResult implements Serializable {
    private String walletbalance;
    private String pointbalance;

    public String getPointbalance() {
        return pointbalance;
    }

    public void setPointbalance(String pointbalance) {
        this.pointbalance = pointbalance;
    }

    public String getWalletbalance() {
        return walletbalance;
    }

    public void setWalletbalance(String walletbalance) {
        this.walletbalance = walletbalance;
    }
}
