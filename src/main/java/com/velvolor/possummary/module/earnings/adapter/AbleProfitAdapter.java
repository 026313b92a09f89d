/*
 * Binds each name/value pair into a row that shows both texts, with null shown as empty. When the
 * row's withdrawal view is tapped, the item is handed to the WithdrawalCallback passed in.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.NameValue;

import java.util.List;

public class AbleProfitAdapter extends BaseQuickAdapter<NameValue,BaseViewHolder> {


    private WithdrawalCallback mCallback;
    private Activity mActivity;

    /**
     * callback must be non-null, because every withdrawal tap calls it directly.
     */
    public AbleProfitAdapter(Activity activity,List<NameValue> datas ,WithdrawalCallback callback) {
        super(R.layout.item_ableprofit, datas);
        mActivity = activity;
        mCallback = callback;
    }


    @Override
    protected void convert(BaseViewHolder helper, final NameValue item) {

        helper.setText(R.id.txt_name, item.getName()==null?"":item.getName());
        helper.setText(R.id.txt_value, item.getValue()==null?"":item.getValue());

        TextView mTxtWithdrawal = (TextView) helper.getView(R.id.txt_withdrawal);

        // A new listener is set on every bind, replacing the one from the recycled row, so a tap
        // always reports the item the row currently shows.
        mTxtWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.withdrawalClick(item);
            }
        });
    }


    public interface WithdrawalCallback{
        void withdrawalClick(NameValue nameValue);
    }
}
