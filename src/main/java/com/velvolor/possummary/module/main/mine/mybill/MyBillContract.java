/*
 * Declares the two sides of the bill screen: the presenter loads and holds the bill list, and the
 * view shows progress and messages and redraws when that list changes.
 */
package com.velvolor.possummary.module.main.mine.mybill;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.BillDataResult;

import java.util.List;

public interface MyBillContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);
        void updateView();
    }


    interface Presenter extends BasePresenter {
        void prepareInitData();

        List<BillDataResult> getBillData();
        void getWithdrawalRecord();
    }
}
