/*
 * Defines the two sides of the member list screen: the view shows progress, messages and lookup
 * results, and the presenter runs the searches and the device transfer and reports back through
 * the view.
 */
package com.velvolor.possummary.module.material.team;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.TransferPerson;
import com.velvolor.possummary.model.TransferPersonNew;

import java.util.List;

public interface MemberListContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Receives true when the last page has been reached.
         */
        void loadMoreComplete(boolean complete);

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void notifyData();

        void transferBookNew(List<TransferPersonNew> transferPersons);

    }

    interface Presenter extends BasePresenter {
        /**
         * Loads one page of people; page 1 restarts the list that getData returns.
         */
        void getTransferPerson(Integer type, String keyword, Integer page, Integer provinceCode);

        List<TransferPerson> getData();

        /**
         * Transfers the device range to the chosen user and closes the screen on success.
         */
        void transferDownOrder(int userid, String orderCode, String endDeviceCode, int allocateQuantity);

        //根据用户账号,注册账号,姓名查询用同列表接口
        void transferBookNew(String account, String registerAccount, String realName);

    }


}
