/*
 * Binds each BillDataResult to a row showing type name, creation time and amount. Null fields are
 * replaced with empty text or a zero amount.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.BillDataResult;

import java.util.List;

/**
 * 我的账单（提现记录）：类型、时间、金额。
 */
public class MyBillAdapter extends BaseQuickAdapter<BillDataResult, BaseViewHolder> {

    private Activity mActivity;

    public MyBillAdapter(Activity activity, List<BillDataResult> data) {
        super(R.layout.item_my_bill, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDataResult item) {
        helper.setText(R.id.txt_bill_type, item.getAccountTypeName() == null ? "" : item.getAccountTypeName());
        helper.setText(R.id.txt_bill_time, item.getCreateTime() == null ? "" : item.getCreateTime());
        // The amount appears exactly as received after the ￥ sign, with no rounding; "50.5" shows
        // as "￥50.5". A null amount gives ￥0.00 rather than "￥null".
        helper.setText(R.id.txt_bill_amount, item.getAmount() == null ? "￥0.00" : "￥" + item.getAmount());
    }
}
