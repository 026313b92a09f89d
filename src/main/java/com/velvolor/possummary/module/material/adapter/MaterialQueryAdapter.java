/*
 * Renders one row per MaterialData in a query list, showing the type name, the serial number after
 * a fixed prefix, and a status badge. The status code picks the badge text, the colour of the side
 * strip view and the rounded background of the label together, so these three always match for a
 * given code.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MaterialData;

import java.util.List;

/**
 * 物品查询适配器
 */
public class MaterialQueryAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    private Activity activity;
    public MaterialQueryAdapter(Activity activity, List<MaterialData> list) {
        super(R.layout.iten_material_query_info, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.item_material_name,item.getTypename());
        helper.setText(R.id.item_material_sn,"序列号："+item.getSerial());

        // Every branch, including the default, sets the label text and both backgrounds, because
        // rows are recycled and a skipped setter would leave the previous item's badge on screen.
        // Any code other than 0, 1 or 2, for example 5, gets an empty label with the theme
        // colours.
        switch (item.getStatus()){
            case 0://0 未绑定
                helper.setText(R.id.txt_state,"未绑定");
                helper.getView(R.id.view_state).setBackgroundResource(R.color.theme_color);
                helper.getView(R.id.txt_state).setBackgroundResource(R.drawable.theme_round_bg);
                break;
            case 1://1 已开通
                helper.setText(R.id.txt_state,"已开通");
                helper.getView(R.id.view_state).setBackgroundResource(R.color.blue);
                helper.getView(R.id.txt_state).setBackgroundResource(R.drawable.blue_round_bg);
                break;
            case 2://2 已激活
                helper.setText(R.id.txt_state,"已激活");
                helper.getView(R.id.view_state).setBackgroundResource(R.color.green);
                helper.getView(R.id.txt_state).setBackgroundResource(R.drawable.green_round_bg);
                break;
            default:
                helper.setText(R.id.txt_state,"");
                helper.getView(R.id.view_state).setBackgroundResource(R.color.theme_color);
                helper.getView(R.id.txt_state).setBackgroundResource(R.drawable.theme_round_bg);
                break;
        }
    }
}
