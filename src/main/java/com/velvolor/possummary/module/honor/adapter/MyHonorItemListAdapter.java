/*
 * Shows one NameValue entry per row with its name and its total, truncated rather than rounded to
 * two decimals. MyHonorAdapter places it as the nested list inside each expandable row.
 */
package com.velvolor.possummary.module.honor.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.math.BigDecimal;
import java.util.List;

public class MyHonorItemListAdapter extends BaseQuickAdapter<NameValue, BaseViewHolder> {

    private final Activity mActivity;
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);
        }
    };

    public MyHonorItemListAdapter(Activity activity, List<NameValue> data) {
        super(R.layout.item_my_honor_item_list, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NameValue item) {
        helper.setText(R.id.txt_name, item.getName() == null ? "" : item.getName());
        // A null total shows "0". Otherwise ROUND_DOWN truncates, so "3.789" shows "3.78" and "5"
        // shows "5.00". A non-numeric total throws NumberFormatException.
        helper.setText(R.id.txt_value, item.getTotal() == null ? "0" : new BigDecimal(item.getTotal()).setScale(2, BigDecimal.ROUND_DOWN).toString());
    }
}
