/*
 * Binds points-history rows to the item_jifen layout. Each row shows a fixed icon, the remaining
 * balance, the creation time, and the change remark joined with the changed amount.
 */
package com.velvolor.possummary.module.message;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.JiFenResult;

import java.util.List;

public class JfenListAdapter extends BaseQuickAdapter<JiFenResult.DataResult, BaseViewHolder> {

    private Activity activity;

    public JfenListAdapter(Activity activity, List<JiFenResult.DataResult> data) {
        super(R.layout.item_jifen, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenResult.DataResult item) {

        if(item !=null) {
            ImageView img_login = (ImageView) helper.getView(R.id.img_msg_type);
            // The same mipmap resource serves as image, placeholder and error image, so every row
            // shows one icon; Glide.with(activity) ties the load to the activity's lifecycle.
            Glide.with(activity)
                    .load(R.mipmap.img_msg_cash_back)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_msg_cash_back)
                            .error(R.mipmap.img_msg_cash_back))
                    .into(img_login);
            // A zero balance gets a fixed string. Otherwise the amount is placed between the same
            // prefix and suffix, so 120 becomes 剩余120积分.
            helper.setText(R.id.txt_msg_title,item.getBalanceAmount()==0?"剩余0积分":"剩余"+item.getBalanceAmount()+"积分");
            helper.setText(R.id.txt_msg_time,item.getCreateTime()==null?"":item.getCreateTime());
            // The content line is the remark, a comma, then the changed amount with the points
            // suffix, so a remark R with amount 5 gives R,5积分.
            helper.setText(R.id.txt_msg_content,item.getChangeRemark()+","+item.getChangeAmount()+"积分");
        }
    }

}
