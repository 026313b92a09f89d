/*
 * Binds each NoticeListData into an item_notice row. Release time, title, creator and section are
 * shown as text, and a new-notice mark appears only for unread items.
 */
package com.velvolor.possummary.module.notice;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.NoticeListData;

import java.util.List;

/**
 *  公告列表适配器
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    private Activity activity;

    public NoticeListAdapter(Activity activity, List<NoticeListData> mLists) {
        super(R.layout.item_notice, mLists);
        this.activity = activity;
    }

    //将数据设置绑定到布局中
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final NoticeListData noticeListData) {
        int mPosition = baseViewHolder.getLayoutPosition();

        // Each text field is written on every bind, with null becoming an empty string, so a
        // reused row never keeps text from an earlier item.
        baseViewHolder.setText(R.id.txt_release_time, noticeListData.getReleasetime() == null ? "" : noticeListData.getReleasetime());

        baseViewHolder.setText(R.id.txt_title, noticeListData.getTitle() == null ? "" : noticeListData.getTitle());

        baseViewHolder.setText(R.id.txt_creater, noticeListData.getCreater() == null ? "" : noticeListData.getCreater());

        baseViewHolder.setText(R.id.txt_section, noticeListData.getSection() == null ? "" : noticeListData.getSection());

        // Both branches set the mark's visibility because rows are reused. For example, an item
        // with isread 1 removes a mark the row showed for an earlier unread item, and GONE keeps
        // it from taking space.
        if (noticeListData.getIsread() == 0) {//0 未读，1：已读
            baseViewHolder.setVisible(R.id.txt_new_logo, true);
        } else {
            baseViewHolder.getView(R.id.txt_new_logo).setVisibility(View.GONE);
        }

    }
}
