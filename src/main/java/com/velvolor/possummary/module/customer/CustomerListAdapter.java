/*
 * Binds each customer record to one row: it loads the avatar with Glide and fills name, swipe
 * total, rate and activation time, putting blank or zero text in place of null fields. It also
 * wires a phone icon that asks for confirmation before it starts a call to the customer's mobile.
 * The Activity passed to the constructor is the Glide context and also hosts the dialog and the
 * call.
 */
package com.velvolor.possummary.module.customer;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.CustomerListData;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.CircleImageView;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerListData, BaseViewHolder> {

    /**
     * Kept for the adapter's lifetime and used for image loading, string lookup, the tip dialog
     * and starting the call.
     */
    private Activity mActivity;

    public CustomerListAdapter(Activity activity, List<CustomerListData> items) {
        super(R.layout.item_cusromer_list, items);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CustomerListData item) {
        CircleImageView headImage = holder.getView(R.id.img_head);
        // The same default avatar is both the placeholder and the error image, so a null or
        // failing head path still shows a picture.
        Glide.with(mActivity).load(item.getHeadPath()).
                apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).
                        error(R.mipmap.mine_big_avatar)).
                into(headImage);
        holder.setText(R.id.txt_user_name, item.getUserName() == null ? "" : item.getUserName());
        // A null amount still shows the label followed by 0; an amount of "12.50" shows the label
        // followed by "12.50".
        holder.setText(R.id.txt_pay_amount, item.getPayAmountStr() == null ? "刷卡总额:￥0" : "刷卡总额:￥" + item.getPayAmountStr());
        holder.setText(R.id.txt_rate, item.getRate() == null ? "" : item.getRate());
        holder.setText(R.id.txt_activation_time, item.getActivationTime() == null ? "" : item.getActivationTime());

        holder.getView(R.id.img_customer_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a mobile number nothing happens on tap. Because item is final, the
                // listener uses the record bound in this convert call.
                if (item != null && item.getMobile() != null) {
                    MyDialogUtils.showTipDialog(mActivity, mActivity.getString(R.string.is_confirm_call_phone), item.getMobile(), new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // Reached only when the user confirms the dialog.
                            IntentStart.getInstance().startCallPhone(mActivity, item.getMobile());
                        }
                    });
                }
            }
        });
    }
}
