/*
 * Wraps the operationlist list of OperationList entries with plain accessors. The list stays null
 * until one is set.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class OperationListResult {

    private List<OperationList> operationlist;

    public List<OperationList> getOperationlist() {
        return operationlist;
    }

    public void setOperationlist(List<OperationList> operationlist) {
        this.operationlist = operationlist;
    }
}
