/*
 * Binds each DirectlyMerchBean.DirectlyData record into one item_directly_merch row, filling in
 * the merchant name, the device code, a status badge, four trade amounts and a deposit badge. The
 * adapter keeps no state of its own. BaseQuickAdapter calls convert for each item it shows,
 * passing that row's holder and data.
 */
package com.velvolor.possummary.module.direct;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.DirectlyMerchBean;
import com.velvolor.possummary.utils.DateUtil;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;

public class DirectlyMerChAdapter extends BaseQuickAdapter<DirectlyMerchBean.DirectlyData, BaseViewHolder> {


    /**
     * Passes the row layout to BaseQuickAdapter, which inflates it for each item.
     */
    public DirectlyMerChAdapter() {
        super(R.layout.item_directly_merch);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DirectlyMerchBean.DirectlyData item) {
        // Registering the two text views as child clicks sends their taps to the adapter's
        // item-child click listener, so the owner of the adapter decides per position what these
        // views do.
        helper.addOnClickListener(R.id.tv_look_info);
        helper.addOnClickListener(R.id.tv_go_promote);
        helper.setText(R.id.tv_name, item.getMerchantName())
                .setText(R.id.tv_code, item.getDeviceCode());
        String status_name = "";
        // A switch on a String throws NullPointerException if the status is null. An unlisted code
        // leaves status_name empty, so the badge shows no text.
        switch (item.getMerchantStatus()){
            case "10":
                status_name = "未绑定";
                break;
            case "20":
                status_name = "已解绑";
                break;
            case "40":
                status_name = "已绑定";
                break;
            case "50":
                status_name = "已激活";
                break;
            case "60":
                status_name = "已达标";
                break;
            case "70":
                status_name = "已撤机";
                break;
        }
        helper.setText(R.id.tv_trade_data, status_name);
        // Only status "60" gets the green background; every other code, including unlisted ones,
        // gets red.
        helper.setBackgroundRes(R.id.tv_trade_data, item.getMerchantStatus().equals("60")  ? R.drawable.green_round_bg :  R.drawable.red_round_bg);
        // ROUND_DOWN truncates to two decimals rather than rounding, so 1234.567 is shown as
        // "1234.56".
        helper.setText(R.id.tv_total_trade, "商户总交易量：" +item.getTradeTotal().setScale(2, BigDecimal.ROUND_DOWN).toString());
        helper.setText(R.id.tv_month_trade, "当月交易量：" +item.getMonthTrade().setScale(2, BigDecimal.ROUND_DOWN).toString());
        // DateUtil supplies the month label that is placed before the amount text.
        helper.setText(R.id.tv_last_month_trade, DateUtil.getLastMonth() +"交易量：" +item.getLastMonthTrade().setScale(2, BigDecimal.ROUND_DOWN).toString());
        helper.setText(R.id.tv_three_month_trade, DateUtil.getThreeLastMonth() +"交易量：" +item.getThreeMonthTrade().setScale(2, BigDecimal.ROUND_DOWN).toString());
        // A single fee of -1 marks a device with no deposit. Any other value, including 0, is
        // shown as the deposit amount on a red badge.
        if (item.getSingleFee() != -1){
            helper.setText(R.id.tv_yajin_status, "押金" + item.getSingleFee());
            helper.setBackgroundRes(R.id.tv_yajin_status,  R.drawable.red_round_bg );
        }else {
            helper.setText(R.id.tv_yajin_status, "非押版" );
            helper.setBackgroundRes(R.id.tv_yajin_status,  R.drawable.green_round_bg );
        }
    }
}
