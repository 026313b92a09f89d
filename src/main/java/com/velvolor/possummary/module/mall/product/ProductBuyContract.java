/*
 * Pairs the view and presenter of the purchase screen. The view shows progress, messages and
 * address results, and the presenter places orders and loads the default address or the address
 * list.
 */
package com.velvolor.possummary.module.mall.product;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.AddressDataResult;
import com.velvolor.possummary.model.DefaultAddressData;
import com.velvolor.possummary.model.OrderRequest;

/**
 *  简述:商品购买 协议
 */

public interface ProductBuyContract {
    interface View extends BaseView<Presenter>{
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);
        void responseOrderId(String orderId);
        void responseDefaultAddress(DefaultAddressData data);
        /**
         * This is the callback answering Presenter.getAddressList, not a getter.
         */
        void getAddressList(AddressDataResult data);
    }
    interface Presenter extends BasePresenter{
        void buy(OrderRequest request);
        void getDefaultAddress();
        void getAddressList();
    }

}
