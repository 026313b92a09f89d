/*
 * Binds each OperationList entry to a home grid cell. Glide loads its icon URL and its name
 * becomes the label; the adapter attaches no click handling of its own.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.OperationList;

import java.util.List;

/**
 * 首页功能宫格：每格一个图标和名称，点击由 HomePageFragment 按 id 处理。
 */
public class ModuleAdapter extends BaseQuickAdapter<OperationList, BaseViewHolder> {

    private Activity mActivity;

    public ModuleAdapter(Activity activity, List<OperationList> data) {
        super(R.layout.item_home_module, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationList item) {
        ImageView icon = helper.getView(R.id.img_module_icon);
        // The team-extend mipmap is the placeholder while loading, and it remains when the icon
        // URL is null or fails to load.
        Glide.with(mActivity)
                .load(item.getIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.img_module_team_extend).error(R.mipmap.img_module_team_extend))
                .into(icon);
        helper.setText(R.id.txt_module_name, item.getName() == null ? "" : item.getName());
    }
}
