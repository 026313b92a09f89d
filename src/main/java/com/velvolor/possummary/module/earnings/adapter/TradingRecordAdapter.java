/*
 * Binds each TeamEarningData entry to one row of the item_trading_record layout and writes the
 * entry's type into the row's title. Like the other earnings adapter, it keeps the hosting
 * activity so its click listener can open the product info screen.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.TeamEarningData;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.util.List;

public class TradingRecordAdapter extends BaseQuickAdapter<TeamEarningData, BaseViewHolder> {

    private Activity mActivity;

    /**
     * The row layout is fixed, and the list goes to BaseQuickAdapter, which calls convert once per
     * entry.
     */
    public TradingRecordAdapter(Activity mActivity, List<TeamEarningData> data) {
        super(R.layout.item_trading_record, data);
        this.mActivity = mActivity;
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);
        }
    };

    /**
     * Rebinding a reused holder overwrites the title set by the previous entry, so no reset step
     * is needed.
     */
    @Override
    protected void convert(BaseViewHolder helper, TeamEarningData item) {

        TextView txt_earning_type_name = helper.getView(R.id.txt_earning_type_name);
        RecyclerView recycle_view_earning_type = helper.getView(R.id.recycle_view_earning_type);

        txt_earning_type_name.setText(item.getType());

    }
}
