/*
 * Pairs the team order screen's presenter and view. The view asks for list queries and
 * cancellations, and the presenter answers through progress, message and completion callbacks,
 * with type 1 for the points list and type 2 for the gift pack list.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.OrderList;

import java.util.List;

/**
 * <p>
 * descrption：团队订单
 * </p>
 */

public interface TeamOrderContract {

    interface Presenter extends BasePresenter {

        /*准备数据*/
        void prepareInitData();

        /*查询订单列表*/
        void queryOrderList(int type, int status, int findType, boolean loadMore);

        /*获取积分兑换列表数据*/
        List<OrderList> getOrderData();

        /*获取礼包列表数据*/
        List<OrderList> getOrderData2();

        /**
         * Takes the form id that the view reads from an OrderList.
         */
        void cancellationOrder(String formid);
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        /*加载更多完成*/
        void loadMoreComplete(boolean emptyData);

        /*刷新完成*/
        void refreshComplete();

        /**
         * Asks the view to run its current query again from the first page.
         */
        void updateData();
    }
}
