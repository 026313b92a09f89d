/*
 * Fills one row per transfer target with the person's name, mobile number and team size, with the
 * size shown after a fixed label.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.TransferPerson;

import java.util.List;

public class SelectObjectAdapter extends BaseQuickAdapter<TransferPerson, BaseViewHolder> {
    private Activity activity;
    public SelectObjectAdapter(Activity activity, List<TransferPerson> list) {
        super(R.layout.item_select_object, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferPerson item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.txt_object_name,item.getName());
        helper.setText(R.id.txt_serial_number,item.getMobile());
        // The team size is joined to the label by string concatenation, so a size of 5 shows as
        // the label followed directly by 5.
        helper.setText(R.id.team_sum,"团队人数："+item.getTeamnum());
    }
}
