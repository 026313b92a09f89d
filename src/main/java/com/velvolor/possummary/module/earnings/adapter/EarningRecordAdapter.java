/*
 * Renders each earnings table as a row with its total, its date, up to five column headings and a
 * nested list of its entries drawn by TeamEarningTypeItemAdapter. The heading slots are fixed
 * views in the row layout and are picked by position. The nested list gets a fresh adapter and
 * layout manager each time a row is bound.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.TeamEarningsTable;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.util.List;

public class EarningRecordAdapter extends BaseQuickAdapter<TeamEarningsTable,BaseViewHolder> {

    private Activity mActivity;

    /**
     * datas becomes the base adapter's backing list; TradingRecordFragment changes the rows by
     * clearing and refilling that same list and then notifying.
     */
    public EarningRecordAdapter(Activity activity,List<TeamEarningsTable> datas) {
        super(R.layout.item_earning_record, datas);
        // The activity is used to build the nested lists' layout managers and adapters.
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, TeamEarningsTable item) {

        // A null total shows "0"; otherwise the value's own toString is shown, with no rounding or
        // fixed decimals added here.
        helper.setText(R.id.txt_total, item.getTotal() == null ? "0" : item.getTotal().toString());
        helper.setText(R.id.txt_date, item.getDate() == null ? "" : item.getDate());


        LinearLayout mLayoutTableTitle1 = (LinearLayout) helper.getView(R.id.layout_table_title_1);
        LinearLayout mLayoutTableTitle2 = (LinearLayout) helper.getView(R.id.layout_table_title_2);
        LinearLayout mLayoutTableTitle3 = (LinearLayout) helper.getView(R.id.layout_table_title_3);
        LinearLayout mLayoutTableTitle4 = (LinearLayout) helper.getView(R.id.layout_table_title_4);
        LinearLayout mLayoutTableTitle5 = (LinearLayout) helper.getView(R.id.layout_table_title_5);

        TextView mTxtTableTitle1 = (TextView) helper.getView(R.id.txt_table_title_1);
        TextView mTxtTableTitle2 = (TextView) helper.getView(R.id.txt_table_title_2);
        TextView mTxtTableTitle3 = (TextView) helper.getView(R.id.txt_table_title_3);
        TextView mTxtTableTitle4 = (TextView) helper.getView(R.id.txt_table_title_4);
        TextView mTxtTableTitle5 = (TextView) helper.getView(R.id.txt_table_title_5);

        // Only five heading slots exist, and extra headings are ignored by the switch. Slots are
        // hidden first, then set visible for each heading present.
        if ((null != item.getTabletitle()) && (item.getTabletitle().size() > 0)) {
            helper.getView(R.id.layout_table_title).setVisibility(View.VISIBLE);
            mLayoutTableTitle1.setVisibility(View.GONE);
            mLayoutTableTitle2.setVisibility(View.GONE);
            mLayoutTableTitle3.setVisibility(View.GONE);
            mLayoutTableTitle4.setVisibility(View.GONE);
            mLayoutTableTitle5.setVisibility(View.GONE);
            // Example: with three headings, slots 1 to 3 show and slots 4 and 5 stay gone even if
            // a recycled row had shown them; a null heading keeps its slot but shows empty text.
            for (int i = 0; i < item.getTabletitle().size(); i++) {
                switch (i) {
                    case 0:
                        mLayoutTableTitle1.setVisibility(View.VISIBLE);
                        mTxtTableTitle1.setText(item.getTabletitle().get(0) == null ? "" : item.getTabletitle().get(0));
                        break;
                    case 1:
                        mLayoutTableTitle2.setVisibility(View.VISIBLE);
                        mTxtTableTitle2.setText(item.getTabletitle().get(1) == null  ? "" : item.getTabletitle().get(1));
                        break;
                    case 2:
                        mLayoutTableTitle3.setVisibility(View.VISIBLE);
                        mTxtTableTitle3.setText(item.getTabletitle().get(2) == null ? "" : item.getTabletitle().get(2));
                        break;
                    case 3:
                        mLayoutTableTitle4.setVisibility(View.VISIBLE);
                        mTxtTableTitle4.setText(item.getTabletitle().get(3) == null ? "" : item.getTabletitle().get(3));
                        break;
                    case 4:
                        mLayoutTableTitle5.setVisibility(View.VISIBLE);
                        mTxtTableTitle5.setText(item.getTabletitle().get(4) == null ? "" : item.getTabletitle().get(4));
                        break;

                }
            }

        } else {
            // In this branch the slot views keep whatever text and visibility an earlier binding
            // gave them; they are reset only on the next binding that has headings.
            helper.getView(R.id.layout_table_title).setVisibility(View.GONE);
        }


        RecyclerView mRecycleViewEarningType = (RecyclerView) helper.getView(R.id.recycle_view_earning_type);
        // Building a new adapter on every bind keeps a recycled row from showing the previous
        // item's entries.
        TeamEarningTypeItemAdapter mTeamEarningTypeItemAdapter = new TeamEarningTypeItemAdapter(mActivity,item.getTablemsg());
        mRecycleViewEarningType.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleViewEarningType.setAdapter(mTeamEarningTypeItemAdapter);

    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);

        }
    };
}
