/*
 * Binds each entry of a dated earnings group as its name and a signed amount with two decimals.
 */
package com.velvolor.possummary.module.earnings.adapter;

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

public class MyEarningItemListAdapter extends BaseQuickAdapter<NameValue,BaseViewHolder> {

    private Activity mActivity;

    public MyEarningItemListAdapter(Activity activity,List<NameValue> datas) {
        super(R.layout.item_my_earning_item_list, datas);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, NameValue item) {

        helper.setText(R.id.txt_name, item.getName()==null?"":item.getName());
        // The amount is truncated rather than rounded: a total of "3.456" shows "+3.45" and a null
        // total shows "+0.00". For non-negative totals, the group sum in MyEarningAdapter equals
        // the sum of these shown amounts, because each of its steps truncates the same way.
        helper.setText(R.id.txt_value, item.getTotal()==null?"+0.00":"+"+new BigDecimal(item.getTotal()).setScale(2, BigDecimal.ROUND_DOWN).toString());
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);

        }
    };
}
