/*
 * Declares the order screen's two sides: the presenter queries pages of orders, cancels orders and
 * exposes two order lists, while the view shows progress and messages, redraws on updateData and
 * is told when a refresh or a page load has finished.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.OrderList;

import java.util.List;

/**
 * 我的订单
 */
public interface MyOrderContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void updateData();

        void refreshComplete();//刷新结束

        void loadMoreComplete(boolean mHasLoadMore);//加载更多结束
    }


    interface Presenter extends BasePresenter {
        void prepareInitData();
        void queryOrderList(final int state, int pageNo, boolean isRefresh);//查询方法
        void cancellationOrder(String orderId);

        List<OrderList> getOrderData();

        List<OrderList> getOrderData2();
    }
}
