/*
 * Shows one row per dated earnings group. Each row has a label built from the time and name, the
 * sum of the group's entry totals, and an expandable nested list of those entries drawn by
 * MyEarningItemListAdapter. The expanded flag lives on each DatemsgList item, so it survives
 * rebinding. Tapping the arrow flips the flag and redraws the whole list.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.DatemsgList;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.math.BigDecimal;

public class MyEarningAdapter extends BaseQuickAdapter<DatemsgList,BaseViewHolder> {


    private final Activity mActivity;

    /**
     * No data list is passed in, so the adapter starts without data.
     */
    public MyEarningAdapter(Activity activity) {
        super(R.layout.item_my_earning);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final DatemsgList item) {

        // A null time becomes empty and a null name is replaced by the fixed suffix; for example,
        // time "05-01" with name "A" gives "05-01 A".
        helper.setText(R.id.txt_name, item.getName()==null?(item.getTime()==null?"":item.getTime())+" 收益":(item.getTime()==null?"":item.getTime())+" "+item.getName());

        // The sum is kept as a string and parsed again at each step, which truncates to two
        // decimals with ROUND_DOWN; totals "1.239" and "2.5" give 1.23 and then 3.73. Null entries
        // and entries with a null total are skipped.
        String moneyStr = "0.00";

        // The loop needs a non-null getList(), since it runs before the null check further down.
        for (NameValue nameValue : item.getList()) {
           if ((null != nameValue) && (null != nameValue.getTotal())) {
               BigDecimal add = new BigDecimal(moneyStr).add(new BigDecimal(nameValue.getTotal()));
               moneyStr = add.setScale(2, BigDecimal.ROUND_DOWN).toString();
            }
        }
        helper.setText(R.id.txt_total, "+"+moneyStr);


        RecyclerView mRecycleViewChildItem = (RecyclerView) helper.getView(R.id.recycle_view_child_item);
        MyEarningItemListAdapter mItemListAdapter = new MyEarningItemListAdapter(mActivity,item.getList());
        mRecycleViewChildItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleViewChildItem.setAdapter(mItemListAdapter);

        ImageView mImgShowDetail = (ImageView) helper.getView(R.id.img_show_detail);

        // INVISIBLE keeps the arrow's space in the layout even when the group has no entries.
        if ((null != item.getList()) && (item.getList().size() > 0)) {
            mImgShowDetail.setVisibility(View.VISIBLE);
        }else {
            mImgShowDetail.setVisibility(View.INVISIBLE);
        }

        if (item.isShowList()) {
            mImgShowDetail.setImageResource(R.mipmap.img_arrow_down);
            mRecycleViewChildItem.setVisibility(View.VISIBLE);
        } else {
            mImgShowDetail.setImageResource(R.mipmap.img_arrow_grab_right);
            mRecycleViewChildItem.setVisibility(View.GONE);
        }

        mImgShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag on the data item changes; the rebind that follows reads it to pick
                // the arrow image and whether the nested list shows.
                item.setShowList(!item.isShowList());
                notifyDataSetChanged();
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);

        }
    };
}
