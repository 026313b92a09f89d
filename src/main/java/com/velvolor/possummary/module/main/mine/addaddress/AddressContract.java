/*
 * Declares the address form screen: the Presenter saves a new or edited address, and the View
 * shows progress and messages and is told when saving succeeded.
 */
package com.velvolor.possummary.module.main.mine.addaddress;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.AddNewAddressData;
import com.velvolor.possummary.model.UpdateAddressData;

public interface AddressContract {
    interface View extends BaseView<Presenter> {

        /* 显示加载进度 */
        void showProgressDialog();

        /* 关闭加载进度 */
        void hideProgressDialog();

        /**
         * 显示正常消息
         */
        void showMessage(String msg);

        /**
         * 显示错误消息
         */
        void showErrorMessage(String error);

        /**
         * 添加新地址成功
         */
        void addAddressSuccess(boolean isModify);
    }

    interface Presenter extends BasePresenter {
        /**
         * 添加新地址
         */
        void addNewAddress(boolean isModify, AddNewAddressData addNewAddressData,
                           UpdateAddressData updateAddressData);
    }

}
