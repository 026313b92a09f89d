/*
 * Binds a list of material type entries to single-text rows, showing each entry's name in the same
 * row layout that the status list adapter uses.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MaterialTypeList;

import java.util.List;

public class MaterialScreenAdapter extends BaseQuickAdapter<MaterialTypeList.TypelistBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Holds the same list reference that the constructor received, so later changes made to that
     * list object are also seen through this field.
     */
    List<MaterialTypeList.TypelistBean> mList;

    public MaterialScreenAdapter(Activity activity, List<MaterialTypeList.TypelistBean> list) {
        super(R.layout.item_material_screen, list);
        this.activity = activity;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialTypeList.TypelistBean item) {
        helper.setText(R.id.txt_material_screen, item.getName());
    }
}
