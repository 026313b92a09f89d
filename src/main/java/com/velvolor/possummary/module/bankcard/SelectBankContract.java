/*
 * Pairs the bank card screen's view callbacks with the presenter actions that drive them: the view
 * shows dialogs, toasts and list updates, and the presenter loads, deletes and switches cards.
 */
package com.velvolor.possummary.module.bankcard;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.UpdateBankCardData;

import java.util.List;

public interface SelectBankContract {

    interface View extends BaseView<Presenter>{

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String err);

        void notifyData();

        void refreshData();

    }

    interface Presenter extends BasePresenter{

        void getBankList();

        List<BankListData.BankcardlistBean> getData();

        void deleteBankCard(String cardId);

        void setBankCard(UpdateBankCardData data);

    }

}
