/*
 * Binds message rows to the item_message layout, showing each item's icon, title, creation time
 * and text, with null text fields shown as empty strings.
 */
package com.velvolor.possummary.module.message;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MessageList;
import com.velvolor.possummary.utils.GlideUtils;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

    private Activity activity;

    public MessageListAdapter(Activity activity, List<MessageList> data) {
        super(R.layout.item_message, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList item) {

        // A null item is skipped, so its row keeps whatever the recycled holder last showed.
        if(item !=null) {
            ImageView img_login = (ImageView) helper.getView(R.id.img_msg_type);
            // The icon path and a fallback resource go to GlideUtils.loadCirclePic, which handles
            // the load into the row's icon view.
            GlideUtils.loadCirclePic(activity,item.getIconPath(), R.mipmap.img_msg_cash_back,img_login);
            helper.setText(R.id.txt_msg_title,item.getTitle()==null?"":item.getTitle());
            helper.setText(R.id.txt_msg_time,item.getCreatetime()==null?"":item.getCreatetime());
            helper.setText(R.id.txt_msg_content,item.getMessage()==null?"":item.getMessage());
        }
    }

}
