/*
 * Renders each DatemsgList row of a points history: a title built from the row's time and name, a
 * total summed from its nested NameValue entries, and a nested RecyclerView that lists those
 * entries through MyHonorItemListAdapter. Whether a row is expanded is stored in the item's own
 * show-list flag, not in the view, so the state survives view recycling. Tapping the row's arrow
 * flips that flag and rebinds the whole list.
 */
package com.velvolor.possummary.module.honor.adapter;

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

public class MyHonorAdapter extends BaseQuickAdapter<DatemsgList, BaseViewHolder> {

    private final Activity mActivity;
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);
        }
    };

    public MyHonorAdapter(Activity activity) {
        super(R.layout.item_my_honor);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DatemsgList item) {
        // A null time is treated as empty. A null name is replaced by the fixed suffix " 积分", so a
        // null time with a null name yields " 积分".
        helper.setText(R.id.txt_name, item.getName() == null ? (item.getTime() == null ? "" : item.getTime()) + " 积分" : (item.getTime() == null ? "" : item.getTime()) + " "  + item.getName());
        // The running sum is kept as a string and rebuilt with BigDecimal, truncated to two
        // decimals after every addition. For example, totals "1.239" and "2.5" give "1.23" and
        // then "3.73". Null entries and null totals are skipped, and a non-numeric total throws
        // NumberFormatException.
        String total = "0";
        if (item.getList() != null) {
            for (NameValue value : item.getList()) {
                if (value != null) {
                    if (value.getTotal() != null) {
                        total = new BigDecimal(total).add(new BigDecimal(value.getTotal())).setScale(2, BigDecimal.ROUND_DOWN).toString();
                    }
                }
            }
        }
        helper.setText(R.id.txt_total, total);
        RecyclerView recycleView = helper.getView(R.id.recycle_view_child_item);
        // A fresh child adapter and layout manager are made on every bind, so a reused holder
        // always shows the current item's entries. A null list is passed on unchanged.
        final MyHonorItemListAdapter adapter = new MyHonorItemListAdapter(mActivity, item.getList());
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);

        ImageView img_show_detail = helper.getView(R.id.img_show_detail);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so rows without
        // entries stay aligned with rows that have them.
        if (item.getList() != null && item.getList().size() > 0) {
            img_show_detail.setVisibility(View.VISIBLE);
        } else {
            img_show_detail.setVisibility(View.INVISIBLE);
        }
        if (item.isShowList()) {
            img_show_detail.setImageResource(R.mipmap.img_arrow_down);
            recycleView.setVisibility(View.VISIBLE);
        } else {
            img_show_detail.setImageResource(R.mipmap.img_arrow_grab_right);
            recycleView.setVisibility(View.GONE);
        }
        img_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, which lets this row's arrow image and
                // child-list visibility pick up the flipped flag.
                item.setShowList(!item.isShowList());
                notifyDataSetChanged();
            }
        });
    }
}
