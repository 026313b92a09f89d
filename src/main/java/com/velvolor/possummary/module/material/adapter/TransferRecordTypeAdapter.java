/*
 * Shows one row per transfer-record category with the category name; a missing category or a
 * missing name both leave the row text blank.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MaterialTypeList;

import java.util.List;

/**
 * 划拨记录类别
 */
public class TransferRecordTypeAdapter extends BaseQuickAdapter<MaterialTypeList.TypelistBean, BaseViewHolder> {
    private Activity activity;
    public TransferRecordTypeAdapter(Activity activity, List<MaterialTypeList.TypelistBean> list) {
        super(R.layout.item_transfer_record_type, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialTypeList.TypelistBean item) {
        int position = helper.getLayoutPosition();
        // The row text is set on both paths, including a null item, so a recycled view never keeps
        // the name of the category it showed before.
        if (item!=null){
            helper.setText(R.id.txt_transfer_record_type,(item.getName() == null ? "" :item.getName()));
        }else{
            helper.setText(R.id.txt_transfer_record_type,""+"");
        }
    }
}
