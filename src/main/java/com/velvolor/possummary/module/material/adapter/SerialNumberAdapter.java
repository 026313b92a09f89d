/*
 * Lists plain serial-number strings, one per row, in the serial-number item layout.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;

import java.util.List;

/**
 * 选择序列号
 */
public class SerialNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;
    public SerialNumberAdapter(Activity activity, List<String> list) {
        super(R.layout.item_serial_number, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        // A null entry is shown as an empty string, which also clears any text left over in a
        // recycled row.
        helper.setText(R.id.txt_serial_number,(item == null ? "" :item));
    }
}
