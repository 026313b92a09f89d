/*
 * Hosts the product purchase fragment. It reads the product, quantity, type, an earlier order and
 * an exchange id from the launching Intent, and hands them to the fragment before attaching it. It
 * also forwards an address returned by a started activity to that same fragment.
 */
package com.velvolor.possummary.module.mall.product;

import android.content.Intent;
import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.AddressData;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.ProductInfoData;

/**
 * 简述:商品购买
 */
public class ProductBuyActivity extends BaseActivity {
    private ProductBuyFragment mProductBuyFragment;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        setStatusBarColor(Color.WHITE);
        // The fragment is created once per activity instance. setProductInfo must run before
        // replaceFragment, because the fragment reads these fields when it builds its views.
        if (mProductBuyFragment == null) {
            mProductBuyFragment = ProductBuyFragment.getInstance();
        }
        Intent intent = getIntent();
        ProductInfoData productInfoData = (ProductInfoData) intent.getSerializableExtra("data");
        String sum = intent.getStringExtra("sum");
        // Status defaults to 1 when the extra is absent, which the fragment labels as a single
        // item rather than a package.
        int status = intent.getIntExtra("status", 1);
        String excId=intent.getStringExtra("exchange_id");
        OrderList orderList= (OrderList) intent.getSerializableExtra("orderList");
        mProductBuyFragment.setProductInfo(productInfoData, sum, status,orderList,excId);
        replaceFragment(mProductBuyFragment, false, "product_buy");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is treated as an address pick, whatever the requestCode or
        // resultCode. The fragment starts the picker through getActivity(), so the result arrives
        // here rather than in the fragment.
        if (data != null) {
            AddressData addressData= (AddressData) data.getSerializableExtra("address");
            mProductBuyFragment.setAddressData(addressData);
        }
    }

}
