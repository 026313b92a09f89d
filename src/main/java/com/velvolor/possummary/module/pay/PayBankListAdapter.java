/*
 * Binds a list of bank cards to item_pay_bank rows. Each row shows the bank name with the card's
 * last four digits, loads the bank icon with Glide, and shows a circle marking whether the card is
 * selected. A row click clears the select flag on every card in the shared list, sets it on the
 * clicked card and redraws all rows, so after a click only that card is selected.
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
import com.velvolor.possummary.model.BankListData;

import java.util.List;

public class PayBankListAdapter extends BaseQuickAdapter<BankListData.BankcardlistBean, BaseViewHolder> {

    /**
     * This is the same list instance handed to the base adapter, kept so the click handler can
     * clear the flag on every item.
     */
    List<BankListData.BankcardlistBean> mList;
    private Activity activity;

    public PayBankListAdapter(Activity activity, List<BankListData.BankcardlistBean> list) {
        super(R.layout.item_pay_bank, list);
        this.activity = activity;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListData.BankcardlistBean item) {
        if (item != null) {
            String bankName = "";
            if (item.getBankname() != null) {
                bankName = item.getBankname();
            }
            // Label rule: a card string longer than four characters adds its last four in
            // brackets, so a name with card 123456789 gives name(6789). A null or shorter card
            // shows the name alone, and a null name becomes an empty string.
            helper.setText(R.id.txt_pay_bank, (item.getBankcard() != null &&
                    item.getBankcard().length() > 4) ? bankName + "(" + item.getBankcard()
                    .substring(item.getBankcard().length() - 4, item.getBankcard().length()) + ")" : bankName);
            final BankListData.BankcardlistBean bankCardListBean = item;
            ImageView imgPayBank = helper.getView(R.id.img_pay_bank);
            ImageView imgIsSelect = helper.getView(R.id.img_is_select);
            // Glide shows pay_bank_zs while the icon loads and also when loading fails.
            Glide.with(activity)
                    .load(item.getIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.pay_bank_zs).error(R.mipmap.pay_bank_zs))
                    .into(imgPayBank);
            if (bankCardListBean.isSelect()) {
                imgIsSelect.setImageResource(R.drawable.ic_circle_select);
            } else {
                imgIsSelect.setImageResource(R.drawable.ic_circle_un_select);
            }
            helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (BankListData.BankcardlistBean info : mList) {
                        info.setSelect(false);
                    }
                    // Every flag was cleared just before, so this toggle always ends with the
                    // clicked card selected; clicking it again does not deselect it.
                    bankCardListBean.setSelect(!bankCardListBean.isSelect());
                    // A full refresh is needed because the previously selected row changes too.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
