/*
 * Binds each TeamListData to a member row. Glide loads the avatar into a CircleImageView, text
 * fields get fixed prefixes with zero or empty defaults, and the creation time is cut down to its
 * date part. A listener created per row forwards clicks on the row or on its call icon to the
 * ItemClickListener, if one is set.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.TeamListData;
import com.velvolor.possummary.view.CircleImageView;

import java.util.List;

/**
 * 团队成员列表：头像、姓名、等级、团队人数、荣誉值、注册日期。
 * 点整行（layout_team）或电话图标（img_team_call）都回调 ItemClick，带上被点的 view id。
 */
public class TeamListAdapter extends BaseQuickAdapter<TeamListData, BaseViewHolder> {

    private Activity mActivity;
    /**
     * Optional and set after construction through setItemClickListener; clicks that arrive while
     * it is null are dropped.
     */
    private ItemClickListener mItemClickListener;

    public TeamListAdapter(Activity activity, List<TeamListData> data) {
        super(R.layout.item_team_list, data);
        mActivity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamListData item) {
        CircleImageView head = helper.getView(R.id.img_head);
        Glide.with(mActivity)
                .load(item.getHeadpath())
                .apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar))
                .into(head);
        helper.setText(R.id.txt_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.txt_level, item.getLevel() == null ? "" : item.getLevel());
        // A null team count or honor value shows 0 after its prefix instead of "null".
        helper.setText(R.id.txt_team_num, item.getTeamnum() == null ? "团队人数:0" : "团队人数:" + item.getTeamnum());
        helper.setText(R.id.txt_honor, item.getHonor() == null ? "荣誉值:0" : "荣誉值:" + item.getHonor());
        String createTime = item.getCreatetime();
        // A value longer than 10 characters keeps only its first 10; for example, a 19-character
        // "yyyy-MM-dd HH:mm:ss" value keeps its "yyyy-MM-dd" part. Strings of 10 or fewer
        // characters, including empty ones, are shown whole.
        if (createTime != null && createTime.length() > 10) {
            // 只显示日期部分
            createTime = createTime.substring(0, 10);
        }
        // A null time leaves only the 注册时间: label.
        helper.setText(R.id.txt_create_time, createTime == null ? "注册时间:" : "注册时间:" + createTime);

        // The same listener serves both views, and v.getId() tells the receiver which one was
        // tapped.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setting it later also takes effect
                // for rows already bound.
                if (mItemClickListener != null) {
                    mItemClickListener.ItemClick(item, v.getId());
                }
            }
        };
        helper.getView(R.id.layout_team).setOnClickListener(clickListener);
        helper.getView(R.id.img_team_call).setOnClickListener(clickListener);
    }

    public interface ItemClickListener {
        /**
         * @param itemId 被点击的 view id：R.id.layout_team 或 R.id.img_team_call
         */
        void ItemClick(TeamListData teamListData, int itemId);
    }
}
