/*
 * Binds each reward item's four texts and its withdraw button. Button taps go back to the owning
 * screen through WithdrawalCallback, which decides what a tap does.
 */
package com.velvolor.possummary.module.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.CustomerEquityItem;

import java.util.List;

/**
 * desc   : 我的客户-用户权益
 */
public class CustomerEquityAdapter extends BaseQuickAdapter<CustomerEquityItem, BaseViewHolder> {
    private Activity mActivity;
    private WithdrawalCallback mCallback;

    public CustomerEquityAdapter(Activity mActivity, List<CustomerEquityItem> list, WithdrawalCallback callback) {
        super(R.layout.item_cusromer_equity, list);
        this.mActivity = mActivity;
        this.mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerEquityItem item) {
        helper.setText(R.id.txt_leftStr, item.getLeftStr() == null ? "" : item.getLeftStr());
        helper.setText(R.id.txt_middleMoney, item.getMiddleMoney() == null ? "" : item.getMiddleMoney());
        helper.setText(R.id.txt_middleDesc, item.getMiddleDesc() == null ? "" : item.getMiddleDesc());
        helper.setText(R.id.txt_rightDesc, item.getRightDesc() == null ? "" : item.getRightDesc());
        ImageView imgBtnWithdrawal = (ImageView) helper.getView(R.id.img_btn_withdrawal);
        // Only isWithdrawal 1 gets the orange button, and every other value, such as 0, gets gray.
        // A tap on either still reaches the callback.
        if (item.getIsWithdrawal() == 1) {
            imgBtnWithdrawal.setBackgroundResource(R.mipmap.btn_withdrawal_orange);
        } else {
            imgBtnWithdrawal.setBackgroundResource(R.mipmap.btn_withdrawal_gray);
        }
        // The listener captures this row's item, so the callback receives the item bound at this
        // moment.
        imgBtnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.withdrawalClick(item);
            }
        });
    }

    /**
     * The hosting screen implements this; it is called from the click listener with the tapped
     * item.
     */
    public interface WithdrawalCallback {
        public void withdrawalClick(CustomerEquityItem item);
    }
}
