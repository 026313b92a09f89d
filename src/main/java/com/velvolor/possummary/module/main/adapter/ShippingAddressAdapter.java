/*
 * Binds each AddressData to a row showing name, phone, area plus detail, and a default badge.
 * Delete and modify clicks go to the single listener passed to the constructor, and each button's
 * tag carries its row's address. When setSelectOpen(true) turns on selection, tapping a row
 * rewrites the select flag of every item, redraws the list, and then notifies the AddressCallback
 * if one is set.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.AddressData;

import java.util.List;

/**
 * 收货地址列表。删除、编辑按钮的 tag 是该行的 AddressData，点击交给构造时传入的监听。
 * 选择模式下每行显示选中圆圈，点一行即把它标为唯一选中并回调 selectAddress。
 */
public class ShippingAddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

    private Activity mActivity;
    /**
     * One listener is shared by every row's delete and modify buttons, so the view tag is the only
     * link back to the row's address.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * False until setSelectOpen(true) is called. While it is false, rows show no circle and taps
     * on a row do nothing.
     */
    private boolean mSelectOpen;
    private AddressCallback mCallback;

    public ShippingAddressAdapter(Activity activity, List<AddressData> data, View.OnClickListener onClickListener) {
        super(R.layout.item_shipping_address, data);
        mActivity = activity;
        mOnClickListener = onClickListener;
    }

    public void setSelectOpen(boolean selectOpen) {
        mSelectOpen = selectOpen;
        // Every row is rebound so the circles and row click handlers appear or disappear together.
        notifyDataSetChanged();
    }

    public void setCallback(AddressCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressData item) {
        helper.setText(R.id.item_sp_address_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.item_sp_address_phone, item.getMobile() == null ? "" : item.getMobile());
        String area = item.getAdressarea() == null ? "" : item.getAdressarea();
        String msg = item.getAdressmsg() == null ? "" : item.getAdressmsg();
        // Area and detail are joined with one space; for example, area "A" and detail "B 12" show
        // "A B 12".
        helper.setText(R.id.item_sp_address_detail, area + " " + msg);
        // Only istacitly == 1 shows the default badge; 0 or any other value hides it.
        helper.getView(R.id.item_sp_address_default).setVisibility(item.getIstacitly() == 1 ? View.VISIBLE : View.GONE);

        View delete = helper.getView(R.id.item_sp_address_delete);
        delete.setTag(item);
        delete.setOnClickListener(mOnClickListener);
        View modify = helper.getView(R.id.item_sp_address_modify);
        modify.setTag(item);
        modify.setOnClickListener(mOnClickListener);

        if (mSelectOpen) {
            helper.getView(R.id.item_sp_address_select).setVisibility(View.VISIBLE);
            // select is a Boolean that may be null. Boolean.TRUE.equals treats both null and false
            // as unselected and never unboxes null.
            helper.setImageResource(R.id.item_sp_address_select,
                    Boolean.TRUE.equals(item.getSelect()) ? R.drawable.ic_circle_select : R.drawable.ic_circle_un_select);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选：其它行取消选中
                    for (AddressData addressData : getData()) {
                        // Flags are cleared to null rather than false; both render as unselected.
                        addressData.setSelect(null);
                    }
                    item.setSelect(true);
                    // The whole list is redrawn so the row that was selected before loses its
                    // filled circle.
                    notifyDataSetChanged();
                    if (mCallback != null) {
                        mCallback.selectAddress(item);
                    }
                }
            });
        } else {
            helper.getView(R.id.item_sp_address_select).setVisibility(View.GONE);
            // Views are recycled, so the row listener has to be removed; a row bound while
            // selection was on would otherwise still select on tap.
            helper.itemView.setOnClickListener(null);
        }
    }

    public interface AddressCallback {
        void selectAddress(AddressData addressData);
    }
}
