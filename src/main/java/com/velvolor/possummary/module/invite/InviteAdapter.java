/*
 * Binds promotional poster items into a two-column grid. Each cell gets asymmetric side margins,
 * and its image is loaded with rounded corners from the item's link address.
 */
package com.velvolor.possummary.module.invite;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.utils.GlideUtils;
import com.superluo.textbannerlibrary.utils.DisplayUtils;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<TuiguangSubBean, BaseViewHolder> {


    private Activity mActivity;

    public InviteAdapter(Activity activity, List<TuiguangSubBean> data) {
        super(R.layout.item_invite, data);
        this.mActivity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final TuiguangSubBean item) {
        int pos = helper.getLayoutPosition();
        // RecyclerView item layout params extend MarginLayoutParams, so this cast holds for any
        // view the RecyclerView lays out. The margins are reassigned on every bind because holders
        // move between positions.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        int leftMargin = 0;
        int rightMargin = 0;
        // In the two-column grid from InviteFragment, odd positions sit on the right and get dp5
        // left and dp10 right; even positions get the reverse. Position 0 therefore has 10 outside
        // and 5 inside, and position 1 has 5 inside and 10 outside, so the gap between columns
        // matches the outer edges.
        if ((pos & 1) == 1) {//奇数
            leftMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp5);
            rightMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp10);

        } else {//偶数
            leftMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp10);
            rightMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp5);
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        helper.itemView.setLayoutParams(layoutParams);
        ImageView mImageView = helper.getView(R.id.item_invite_image);

        // The 2 dp value is converted to pixels for the current screen density before being handed
        // to the image loader.
        GlideUtils.loadRoundImage(mActivity, item.getLinkAddress(),0,DisplayUtils.dip2px(mActivity,2),mImageView);


    }

}
