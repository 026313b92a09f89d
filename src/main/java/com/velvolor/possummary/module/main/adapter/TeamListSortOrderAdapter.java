/*
 * Shows each team-list sort option string as a single row of text, with a null entry shown as
 * empty; the adapter itself attaches no click listener.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;

import java.util.List;

/**
 * 团队列表的排序方式选项，一行一个名称。
 */
public class TeamListSortOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mActivity;

    public TeamListSortOrderAdapter(Activity activity, List<String> data) {
        super(R.layout.item_team_sort_order, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_sort_name, item == null ? "" : item);
    }
}
