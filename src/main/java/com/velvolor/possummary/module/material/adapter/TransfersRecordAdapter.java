/*
 * Renders transfer history entries as rows with the user name, item category, receiver mobile
 * number, transfer time and quantity. Each text falls back to an empty string when its value is
 * null, so a row built from partial data shows blanks instead of failing or keeping stale text
 * from a recycled view.
 */
package com.velvolor.possummary.module.material.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.TransferHistoryData;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.util.List;

/**
 * 划拨记录
 */
public class TransfersRecordAdapter extends BaseQuickAdapter<TransferHistoryData, BaseViewHolder> {
    private Activity mActivity;
    public TransfersRecordAdapter(Activity activity, List<TransferHistoryData> list) {
        super(R.layout.item_transfers_record, list);
        this.mActivity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, TransferHistoryData item) {
        helper.setText(R.id.txt_user_name, (item.getUsername()==null?"":item.getUsername()));//用户存根
        helper.setText(R.id.txt_name, (item.getName()==null?"":item.getName()));//物品类别
        helper.setText(R.id.txt_mobile, (item.getMobile()==null?"":item.getMobile()));//接收者账号
        helper.setText(R.id.txt_time, (item.getCreatetime()==null?"":item.getCreatetime()));//划拨日期
        // The unit character is appended to the quantity; a null count shows the unit alone, and a
        // count of 3 shows as 3 followed by the unit.
        helper.setText(R.id.txt_num, (item.getNum()==null?"个":item.getNum()+"个"));//数量
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentStart.getInstance().startActivity(mActivity,ProductInfoActivity.class);
        }
    };
}
