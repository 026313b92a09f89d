/*
 * Renders coupon rows in one of two modes, fixed at construction. In selection mode each row shows
 * a check circle, and tapping a row flips that coupon's select flag, redraws the list and reports
 * the coupon to the callback. Otherwise the circle is hidden and the use and give buttons are
 * registered as child clicks for the host's item-child listener.
 */
package com.velvolor.possummary.module.main.mine.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.CouponBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠券 列表ADAPTER
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponListAdapter(Activity activity, List<CouponBean> list, boolean isFormMall, SelectCouponCallback selectCallback) {
        super(R.layout.item_coupon, list);
        this.activity = activity;
        this.mList = list;
        this.isFromMall = isFormMall;
        this.mSelectCouponCallback = selectCallback;

    }

    private Activity activity;
    private List<CouponBean> mList;
    private SelectCouponCallback mSelectCouponCallback;
    private final boolean isFromMall;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final CouponBean dataBean) {
        ImageView imgIsSelect = helper.getView(R.id.iv_is_select);
        LinearLayout llDoGiveLayout = helper.getView(R.id.ll_bestow);
        // The status reads "可用" only for the exact code "1", and any other value shows expired. A
        // null status throws NullPointerException at equals.
        helper.setText(R.id.tv_coupon_name, dataBean.getTiketName())
                .setText(R.id.tv_coupon_amount, dataBean.getTiketAmount() + "")
                .setText(R.id.tv_coupon_timeline, (dataBean.getBeginTime() + " 至 " + dataBean.getEndTime()))
                .setText(R.id.tv_coupon_status, dataBean.getTiketStatus().equals("1") ? "可用" : "已失效");
        if (isFromMall) {
            llDoGiveLayout.setVisibility(View.GONE);
            imgIsSelect.setVisibility(View.VISIBLE);
            if (dataBean.isSelect()) {
                imgIsSelect.setImageResource(R.drawable.ic_circle_select);
            } else {
                imgIsSelect.setImageResource(R.drawable.ic_circle_un_select);
            }

            // A fresh listener is set on each bind and captures the current dataBean, so a
            // recycled view always toggles the coupon it now shows.
            helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is a toggle, not exclusive: several coupons can be selected at
                    // once. notifyDataSetChanged redraws every row so the circle icons match the
                    // flags.
                    dataBean.setSelect(!dataBean.isSelect());
                    notifyDataSetChanged();
                    mSelectCouponCallback.onSelectCoupon(dataBean);
                }
            });

        } else {
            imgIsSelect.setVisibility(View.GONE);
            llDoGiveLayout.setVisibility(View.VISIBLE);
            // These are registered on every bind, and clicks reach the listener set with
            // setOnItemChildClickListener along with the row position.
            helper.addOnClickListener(R.id.tv_do_use);
            helper.addOnClickListener(R.id.tv_do_give);
        }
    }

    /**
     * The interface is package-private, so only classes in this package can supply the callback.
     */
    interface SelectCouponCallback {
        void onSelectCoupon(CouponBean couponBean);
    }
}
