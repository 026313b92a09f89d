/*
 * Defines the order-transfer presenter and view as a pair, with View tied to its Presenter type
 * through BaseView. The presenter has a single action, transferring an order with the chosen
 * agent, lower-level ids and a transfer type. The view shows progress, messages and refreshes.
 */
package com.velvolor.possummary.module.material.ordertransfer;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;

/**
 * 订单转移
 */
public interface OrderTransfersContract {
    interface Presenter extends BasePresenter {
        /**
         * @param orderId      订单ID
         * @param mUserId      选择要转移的代理商ID
         * @param nextLevelIds 选择要转移的下级代理商ID
         * @param transferType 选择的转移类型
         */
        void transferDownOrder(String orderId, String mUserId, String nextLevelIds, int transferType);
    }

    /**
     * Inside this contract, View names this interface, not android.view.View.
     */
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String errorMessage);

        void onRefreshView();
    }

}
