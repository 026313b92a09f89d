/*
 * Declares the two halves of the mall screen's view and presenter pair. The presenter loads
 * product pages and store status types and holds those lists. It calls the view back to report
 * refresh, paging and type-loading results, and to show dialogs and messages.
 */
package com.velvolor.possummary.module.mall;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.MallTypeResult;
import com.velvolor.possummary.model.StoreProductList;
import com.velvolor.possummary.model.UserResult;

import java.util.List;

//提供MVP结构之间的契约接口，方便查询各层的功能，改善可读性
public class MallContract {

    interface View extends BaseView<Presenter>{

        /**
         * 加载更多完成
         * @param isEnd 是否全部加载完毕
         */
        void loadMoreComplete(boolean isEnd);

        /**
         * 加载更多失败，点击重试
         */
        void loadMoreFail();

        /**
         * 下拉刷新完成
         */
        void refreshComplete();

        void getTypeListComplete();

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);
    }

    interface Presenter extends BasePresenter{

        /**
         * status selects which product type to list; isLoadMore false starts again from the first
         * page, and true asks for the next page.
         */
        void queryStoreProduct(int status,boolean isLoadMore);

        void getStoreStatus();

        List<StoreProductList> getMallData();

        List<MallTypeResult> getTypeList();

        UserResult getUser();
    }
}
