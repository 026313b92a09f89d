/*
 * Wraps one list of TransferHistoryData entries under history, read and replaced through a getter
 * and setter.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class TransferHistoryResult {

    private List<TransferHistoryData> history;

    public List<TransferHistoryData> getHistory() {
        return history;
    }

    public void setHistory(List<TransferHistoryData> history) {
        this.history = history;
    }
}
