/*
 * Lists customers grouped under a pos name, and each group holds its own nested list that can be
 * collapsed. convert builds an inner adapter over the group's info list, and tapping an inner row
 * opens the transaction record for that entry's user name and serial number. The expanded state is
 * kept on each CustomerData, so it survives rebinding and scrolling.
 */
package com.velvolor.possummary.module.customer;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.CustomerData;
import com.velvolor.possummary.model.CustomerListData;

import java.util.List;

/**
 * desc   : 我的客户界面适配器
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerData,BaseViewHolder>{
   private Activity mActivity;
   List<CustomerData> mList;

    public CustomerAdapter(Activity activity,List<CustomerData> list) {
        super(R.layout.item_cusromer,list);
        this.mActivity = activity;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerData item) {
        RecyclerView recyclerViewCustomerList = (RecyclerView)helper.getView(R.id.recycle_view_customer_list);
      TextView txtPosName = (TextView)helper.getView(R.id.txt_pos_name);
        txtPosName.setText(item.getPosname() == null ? "" : item.getPosname());
        // A new inner adapter is created on each bind, so the nested list shows item.getInfo() as
        // it is at that moment.
        CustomerListAdapter adapter = new CustomerListAdapter(mActivity,item.getInfo());
        recyclerViewCustomerList.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewCustomerList.setAdapter(adapter);
        // item 点击回调
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same info list that the inner adapter was built from.
                CustomerListData data = item.getInfo().get(position);
                IntentStart.getInstance().startMyTransactionRecordActivity(mActivity,data.getUserName(),data.getSnNo());
            }
        });

        ImageView imageViewArrowDown = (ImageView) helper.getView(R.id.img_arrow_down);
        // The arrow and the nested list both follow item.isShowList(): expanded shows the down
        // arrow and the list, and collapsed shows the right arrow and hides the list.
        if (item.isShowList()) {
            imageViewArrowDown.setImageResource(R.mipmap.img_arrow_down);
            recyclerViewCustomerList.setVisibility(View.VISIBLE);
        } else {
            imageViewArrowDown.setImageResource(R.mipmap.img_arrow_grab_right);
            recyclerViewCustomerList.setVisibility(View.GONE);
        }
        helper.getView(R.id.layout_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the flag flips, the whole adapter is notified, which rebinds every group
                // and redraws this one in its new state.
                item.setShowList(!item.isShowList());
                notifyDataSetChanged();
            }
        });
    }
}
