/*
 * Carries one branch bank name string through a plain getter and setter with no checks.
 */
package com.velvolor.possummary.model;

public class BranchBankName {
    private String branchbankname;

    public String getBranchbankname() {
        return branchbankname;
    }

    public void setBranchbankname(String branchbankname) {
        this.branchbankname = branchbankname;
    }
}
