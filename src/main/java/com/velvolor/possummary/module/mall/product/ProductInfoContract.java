/*
 * Pairs the product-detail view with its presenter: the presenter fetches product info by type and
 * id, and the view shows progress, messages and the loaded ProductInfoData.
 */
package com.velvolor.possummary.module.mall.product;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.ProductInfoData;

public class ProductInfoContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void responseProductInfo(ProductInfoData data);
    }

    interface Presenter extends BasePresenter {
        void getProductInfo(int type, long posId);
    }
}
