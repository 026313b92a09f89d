/*
 * Binds each POS trading result as its trade name and an amount cut toward zero at two decimals.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MyPosTradingResult;

import java.math.BigDecimal;
import java.util.List;

public class MyPosTradingAdapter extends BaseQuickAdapter<MyPosTradingResult,BaseViewHolder> {

    private Activity mActivity;

    public MyPosTradingAdapter(Activity activity, List<MyPosTradingResult> datas) {
        super(R.layout.item_my_pos_trading, datas);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPosTradingResult item) {

        helper.setText(R.id.tv_trading_type, item.getTradeName()==null?"":item.getTradeName());
        // getTotal() is already a BigDecimal, so nothing is parsed; 12.349 shows "12.34", and a
        // null total shows "0.00" with no sign.
        helper.setText(R.id.tv_trading_money, item.getTotal()==null?"0.00":item.getTotal().setScale(2, BigDecimal.ROUND_DOWN).toString());

    }
}
