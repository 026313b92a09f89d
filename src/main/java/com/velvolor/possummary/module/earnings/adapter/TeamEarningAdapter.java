/*
 * Renders team earnings tables much as EarningRecordAdapter does, with a total, up to five
 * headings and a nested entry list, but with no date. Each row also has a tappable type name. A
 * tap works out a type code and a title from the item, then opens the trading record screen for
 * the cached user. The user's id is passed for both user parameters.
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
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.TeamEarningsTable;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.util.List;

public class TeamEarningAdapter extends BaseQuickAdapter<TeamEarningsTable,BaseViewHolder> {

    private Activity mActivity;

    public TeamEarningAdapter(Activity activity, List<TeamEarningsTable> datas) {
        super(R.layout.item_team_earning, datas);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final TeamEarningsTable item) {
        // A null total shows "0"; otherwise the value's own toString is used without rounding.
        helper.setText(R.id.txt_total, item.getTotal()==null?"0":item.getTotal().toString());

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

        // Only five heading slots exist, and extra headings are ignored. Slots are hidden first
        // and made visible here for each heading present.
        if ((null != item.getTabletitle()) && (item.getTabletitle().size() > 0)) {
            helper.getView(R.id.layout_table_title).setVisibility(View.VISIBLE);
            mLayoutTableTitle1.setVisibility(View.GONE);
            mLayoutTableTitle2.setVisibility(View.GONE);
            mLayoutTableTitle3.setVisibility(View.GONE);
            mLayoutTableTitle4.setVisibility(View.GONE);
            mLayoutTableTitle5.setVisibility(View.GONE);
            // Example: with six headings all five slots fill and the sixth is dropped; with two
            // headings, slots 3 to 5 stay gone even if a recycled row had shown them.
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
                        mTxtTableTitle3.setText(item.getTabletitle().get(2) == null  ? "" : item.getTabletitle().get(2));
                        break;
                    case 3:
                        mLayoutTableTitle4.setVisibility(View.VISIBLE);
                        mTxtTableTitle4.setText(item.getTabletitle().get(3) == null  ? "" : item.getTabletitle().get(3));
                        break;
                    case 4:
                        mLayoutTableTitle5.setVisibility(View.VISIBLE);
                        mTxtTableTitle5.setText(item.getTabletitle().get(4) == null  ? "" : item.getTabletitle().get(4));
                        break;

                }
            }

        } else {
            // Here the slot views keep their earlier text and visibility until the next binding
            // that has headings.
            helper.getView(R.id.layout_table_title).setVisibility(View.GONE);
        }

        helper.setText(R.id.txt_earning_type_name, item.getTitle()==null?"":item.getTitle());
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the record for the item it now shows.
        helper.getView(R.id.txt_earning_type_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title;
                String type;
                // Type "1" picks the first fixed title and any other non-null type picks the
                // second. A null type falls back to type "1" with a third title, so type "1" can
                // be sent with two different titles.
                if (null != item.getType()) {
                    type = item.getType();
                    if (item.getType().equals("1")) {
                        title = "直营交易额";
                    } else {
                        title = "团队交易总额";
                    }
                }else {
                    type = "1";
                    title = "交易记录";
                }

                // The user is read when the tap happens; if no user is cached, the tap does
                // nothing.
                UserResult user = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
                if (null != user) {
                    IntentStart.getInstance().startTradingRecordActivity(mActivity,user.getUserid(),user.getUserid(),type,title);
                }


            }
        });

        RecyclerView mRecycleViewEarningType = (RecyclerView) helper.getView(R.id.recycle_view_earning_type);
        // A fresh adapter and layout manager per bind stop a recycled row from keeping the
        // previous item's entries.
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
