package com.velvolor.possummary.model.event;

import com.velvolor.possummary.model.AddressData;

/**
 * Event 添加收货地址成功
 */
public class EventAddAddressSuccess {

    /**
     * The address just added, built from the form fields.
     */
    private AddressData addressData;

    public EventAddAddressSuccess(AddressData addressData) {
        this.addressData = addressData;
    }

    public AddressData getAddressData() {
        return addressData;
    }

    public void setAddressData(AddressData addressData) {
        this.addressData = addressData;
    }
}
