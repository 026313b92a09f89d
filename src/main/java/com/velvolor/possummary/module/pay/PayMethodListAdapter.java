/*
 * Renders a list of payment methods and keeps one of them selected after each tap. Each row shows
 * the description text, an icon loaded with Glide and a selection circle. Tapping a row clears the
 * selection flag on every item in mList, marks the tapped item, redraws all rows and passes that
 * item to the caller's SelectPayMethodCallback.
 */
package com.velvolor.possummary.module.pay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.PayListData;

import java.util.List;

/**
 *
 * @Description:选择支付方式
 */
public class PayMethodListAdapter extends BaseQuickAdapter<PayListData, BaseViewHolder> {
    private Activity activity;
    /**
     * The list given to the constructor, which is also handed to the base adapter, so the clearing
     * loop walks the same items the rows are built from.
     */
    List<PayListData> mList;
    PayMethodListAdapter.SelectPayMethodCallback mSelectPayMethodCallback;


    public PayMethodListAdapter(Activity activity, List<PayListData> data, SelectPayMethodCallback callback) {
        super(R.layout.item_pay_method_bank, data);
        this.activity = activity;
        this.mList = data;
        this.mSelectPayMethodCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListData payListData) {
        // A null entry binds nothing and leaves the row's views as they were.
        if (payListData != null) {
            helper.setText(R.id.txt_pay_bank, payListData.getDes() != null ? payListData.getDes() : "");
            final ImageView img_pay_bank = helper.getView(R.id.img_pay_bank);
            final ImageView img_is_select = helper.getView(R.id.img_is_select);
            // The same bank image is shown as the placeholder while loading and as the fallback
            // when loading fails.
            Glide.with(activity)
                    .load(payListData.getIcon())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.pay_bank_zs)
                            .error(R.mipmap.pay_bank_zs))
                    .into(img_pay_bank);
            if (payListData.isSelect()) {
                img_is_select.setImageResource(R.drawable.ic_circle_select);
            } else {
                img_is_select.setImageResource(R.drawable.ic_circle_un_select);
            }
            helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (PayListData itemData : mList) {
                        itemData.setSelect(false);
                    }
                    // The loop has just cleared every item, so this toggle always ends with the
                    // tapped item selected, even if it was already selected.
                    payListData.setSelect(!payListData.isSelect());
                    // Rebinds every row so that the previously selected row switches to the
                    // unselected circle.
                    notifyDataSetChanged();
                    mSelectPayMethodCallback.selectPayMethod(payListData);
                }
            });
        }
    }


    /**
     * 选择支付方式
     */
    public interface SelectPayMethodCallback {
        void selectPayMethod(PayListData payListData);
    }
}
