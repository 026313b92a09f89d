/*
 * Fills each row of the transaction list with the record's amount and date. Both strings are shown
 * as received, and defaults replace nulls.
 */
package com.velvolor.possummary.module.customer;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.TransactionRecordData;

import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter<TransactionRecordData, BaseViewHolder> {

    private Activity mActivity;

    public TransactionRecordAdapter(Activity activity, List<TransactionRecordData> items) {
        super(R.layout.item_transaction_record, items);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, TransactionRecordData item) {
        // A null amount shows "0.00" and a null date shows blank; other values are not
        // reformatted.
        holder.setText(R.id.txt_trans_amt, item.getTransAmt() == null ? "0.00" : item.getTransAmt());
        holder.setText(R.id.txt_trans_date, item.getTransDate() == null ? "" : item.getTransDate());
    }

}
