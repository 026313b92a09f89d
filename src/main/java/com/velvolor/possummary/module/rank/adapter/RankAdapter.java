/*
 * Binds leaderboard rows. Each row shows a zero-padded rank number derived from the row's
 * position, the user's avatar loaded with Glide, the user name, and the count with 台 appended.
 */
package com.velvolor.possummary.module.rank.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.RankResult;

import org.jetbrains.annotations.NotNull;

/**
 *
 * @description: 排行榜列表
 */
public class RankAdapter extends BaseQuickAdapter<RankResult.ListBean, BaseViewHolder> {


    public RankAdapter(Context mContext) {
        super(R.layout.item_rank_info);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RankResult.ListBean item) {
        Log.d("position_", "position_" + helper.getLayoutPosition());
        // The first row shows rank 4. Layout position 0 shows 04 and position 5 shows 09. Position
        // 6 gives 10 and shows 10 with no padding.
        int realPosition = helper.getLayoutPosition() + 4;
        if (realPosition > 9) {
            helper.<TextView>getView(R.id.tv_rank).setText(String.format("%s", realPosition));
        } else {
            helper.<TextView>getView(R.id.tv_rank).setText(String.format("0%s", realPosition));
        }

        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.mine_big_avatar)
                        .error(R.mipmap.mine_big_avatar))
                .into(helper.<ImageView>getView(R.id.iv_user_avert));

        helper.<TextView>getView(R.id.tv_user_name).setText(item.getUserName());

        helper.<TextView>getView(R.id.tv_count).setText(String.format("%s台", item.getCount()));

    }
}
