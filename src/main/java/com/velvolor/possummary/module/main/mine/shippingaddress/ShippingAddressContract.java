/*
 * Pairs the address-list screen with its presenter. The presenter loads and deletes addresses and
 * reports back through View. The view reads the current entries from getAddressList and asks for
 * reloads.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.AddressData;

import java.util.List;

public interface ShippingAddressContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void notifyAddressList();

        void deleteSuccess();
    }

    interface Presenter extends BasePresenter {

        void requestAddressList();

        void deleteAddress(String addressId);

        List<AddressData> getAddressList();
    }
}
