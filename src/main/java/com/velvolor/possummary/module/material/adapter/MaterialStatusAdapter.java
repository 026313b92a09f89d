/*
 * Shows a fixed array of status strings as single-text rows in the screen row layout, with one row
 * per array element in array order.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;

import java.util.Arrays;

public class MaterialStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;

    String[] mStatusList=null;
    public MaterialStatusAdapter(Activity activity, String[] data) {
        // Arrays.asList wraps the array as a fixed-size list backed by it, so adding or removing
        // rows through that list throws, and a null array fails at this call.
        super(R.layout.item_material_screen, Arrays.asList(data));
        this.activity = activity;
        mStatusList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_material_screen, item);
    }
}
