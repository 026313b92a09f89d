/*
 * Hosts the shipping-address list in one fragment and reads the launching intent to configure it.
 * A "tag" of 11 switches the fragment to selection mode, and "addressId" names the entry to
 * preselect. The fragment is configured before replaceFragment so that its view setup sees the
 * mode.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import android.content.Intent;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class ShippingAddressActivity extends BaseActivity {

    private ShippingAddressFragment mShippingAddressFragment;
    /**
     * Same key that initializeViews reads the preselected id from.
     */
    public static final String ADDRESS_ID = "addressId";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {

        setStatusBarColor(-1);

        if (mShippingAddressFragment == null){
            mShippingAddressFragment = ShippingAddressFragment.getInstance();
        }
        Intent intent = getIntent();
        int tag = intent.getIntExtra("tag", -1);
        String addressId = intent.getStringExtra("addressId");
        // tag 11 opens the list in selection mode
        if (tag == 11) {
            mShippingAddressFragment.setSelectStatus(true, addressId);
        }
        replaceFragment(mShippingAddressFragment, false, "shipping_address");
    }
}
