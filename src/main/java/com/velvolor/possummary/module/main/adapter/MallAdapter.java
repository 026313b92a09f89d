/*
 * Binds each StoreProductList to a grid cell. Glide loads the hostpath image, the name is shown,
 * and ispointpay decides whether the price line shows cash or points.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.StoreProductList;

import java.util.List;

/**
 * 商城商品网格：图片、名称、价格。ispointpay 为 0 的现金商品显示 "￥价格"，其余显示 "N积分"。
 */
public class MallAdapter extends BaseQuickAdapter<StoreProductList, BaseViewHolder> {

    private Activity mActivity;

    public MallAdapter(Activity activity, List<StoreProductList> data) {
        super(R.layout.item_mall, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductList item) {
        ImageView image = helper.getView(R.id.mall_item_image);
        // pic_pos shows while loading and remains when hostpath is null or the load fails.
        Glide.with(mActivity)
                .load(item.getHostpath())
                .apply(new RequestOptions().placeholder(R.mipmap.pic_pos).error(R.mipmap.pic_pos))
                .into(image);
        helper.setText(R.id.mall_item_name, item.getName() == null ? "" : item.getName());
        // Only 0 counts as cash. For example, ispointpay 0 with price "99.00" shows "￥99.00",
        // while ispointpay 1 with point 500 shows "500积分".
        if (item.getIspointpay() == 0) {
            // The null check keeps the concatenation from producing "￥null"; a missing price reads
            // ￥0.00 instead.
            helper.setText(R.id.mall_item_price, item.getPrice() == null ? "￥0.00" : "￥" + item.getPrice());
        } else {
            helper.setText(R.id.mall_item_price, item.getPoint() + "积分");
        }
    }
}
