/*
 * Binds each CollegeBigIconBean to one grid cell. Glide loads the image URL into the icon, and the
 * title is shown below it; the adapter itself attaches no click listener.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.CollegeBigIconBean;

import java.util.List;

/**
 * 商学院一级分类宫格：图标和分类名，点击后 CollegeFragment 加载该分类的子列表。
 */
public class CollegeModuleAdapter extends BaseQuickAdapter<CollegeBigIconBean, BaseViewHolder> {

    /**
     * Glide is bound to this activity, so image loads still pending stop when the activity is
     * destroyed.
     */
    private Activity mActivity;

    public CollegeModuleAdapter(Activity activity, List<CollegeBigIconBean> data) {
        super(R.layout.item_college_module, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeBigIconBean item) {
        ImageView icon = helper.getView(R.id.iv_module_icon);
        // The same training-school mipmap shows while the image loads, and it stays in place when
        // the URL is null or the load fails.
        Glide.with(mActivity)
                .load(item.getImageUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.img_module_training_school).error(R.mipmap.img_module_training_school))
                .into(icon);
        helper.setText(R.id.tv_module_name, item.getTitle() == null ? "" : item.getTitle());
    }
}
