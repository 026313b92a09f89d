/*
 * Hosts AddressFragment for adding or editing one address; when the launching Intent carries an
 * AddressData under the key "AddressData", the fragment opens in edit mode with it.
 */
package com.velvolor.possummary.module.main.mine.addaddress;

import android.content.Intent;
import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.AddressData;

public class AddAddressActivity extends BaseActivity {

    private AddressFragment mAddressFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        if (mAddressFragment == null) {
            mAddressFragment = AddressFragment.getInstance();
        }

        Intent intent = getIntent();
        Object o = intent.getSerializableExtra("AddressData");
        // Runs before replaceFragment because the fragment reads this data in initializeViews; an
        // extra of any other type is ignored and the screen stays in add mode.
        if (o!= null && o instanceof AddressData) {
            mAddressFragment.setModifyData((AddressData)o);
        }
        replaceFragment(mAddressFragment, false, "add_address");
    }
}
