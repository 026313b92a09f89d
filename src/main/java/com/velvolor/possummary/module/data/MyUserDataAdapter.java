/*
 * Binds each MyUserDataBean to one row of the item_my_user_data layout. Each row shows the user
 * name, the total in units of 10,000 with two decimals rounded down, and three further values as
 * received. A null total shows 0.00; a total of 25000 becomes 25000.00, and dividing gives 2.50.
 */
package com.velvolor.possummary.module.data;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.MyUserDataBean;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public class MyUserDataAdapter extends BaseQuickAdapter<MyUserDataBean, BaseViewHolder> {
    public MyUserDataAdapter() {
        super(R.layout.item_my_user_data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MyUserDataBean myUserDataBean) {
        // This uses the same truncation as the screen's top total, so both figures share one scale
        // and unit.
        baseViewHolder.setText(R.id.tv_name, myUserDataBean.getUserName())
                .setText(R.id.tv_total, String.valueOf(
                        new BigDecimal(myUserDataBean.getTotal() == null ? "0.00" : myUserDataBean.getTotal())
                                .setScale(2, BigDecimal.ROUND_DOWN)
                                .divide(new BigDecimal("10000"))
                                .setScale(2, BigDecimal.ROUND_DOWN)))
                .setText(R.id.tv_day_active, myUserDataBean.getDayActivtion())
                .setText(R.id.tv_total_unstand, myUserDataBean.getTotalUnstand())
                .setText(R.id.tv_total_active, myUserDataBean.getTotalActivtion());
    }
}
