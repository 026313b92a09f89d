/*
 * Lists the serial numbers of the items inside a transfer record's detail, one row per matter-list
 * entry. Each row takes only the entry's serial value and writes it into the single text view of
 * the serial-number row layout; no other field of the entry is read.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MaterialCanData;

import java.util.List;

/**
 * 划拨记录详情
 */
public class TransfersSerialNumAdapter extends BaseQuickAdapter<MaterialCanData.MatterlistBean, BaseViewHolder> {
    private Activity activity;
    public TransfersSerialNumAdapter(Activity activity, List<MaterialCanData.MatterlistBean> list) {
        super(R.layout.item_transfers_serial_number, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCanData.MatterlistBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.txt_serial_number,item.getSerial());
    }
}
