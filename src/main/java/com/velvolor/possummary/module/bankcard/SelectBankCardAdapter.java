/*
 * Binds each bank card entry to a row that shows Glide-loaded background and icon images, the bank
 * name, the card number and an on/off switch image. Taps on the switch and on the detach view go
 * to the CallBack as a request object or a card id. The adapter never changes the list itself, so
 * rows only change after the owner refills the shared list and calls a notify method.
 */
package com.velvolor.possummary.module.bankcard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.UpdateBankCardData;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<BankListData.BankcardlistBean,BaseViewHolder>{

    /**
     * Glide loads are tied to this activity's lifecycle.
     */
    private Activity mActivity;
    /**
     * This is the same list instance given to the base adapter, so a position read from a tag
     * indexes the rows that are shown.
     */
    private List<BankListData.BankcardlistBean> mData;
    private CallBack mCallBack;

    public interface CallBack{

        void updateStatus(UpdateBankCardData data);

        void detachBankCard(String cardId);
    }

    public SelectBankCardAdapter(Activity activity, List<BankListData.BankcardlistBean> data, CallBack callBack) {
        super(R.layout.item_select_bank_list,data);
        mActivity = activity;
        mData = data;
        mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankListData.BankcardlistBean item) {

        ImageView bg = helper.getView(R.id.select_bank_bg);
        ImageView icon = helper.getView(R.id.select_bank_icon);
        Glide.with(mActivity).load(item.getBkgd()).into(bg);
        Glide.with(mActivity).load(item.getIcon()).into(icon);
        helper.setText(R.id.select_bank_name,item.getBankname());
        helper.setText(R.id.select_bank_number,item.getBankcard());
        ImageView img_switch = helper.getView(R.id.img_switch);
        View base = helper.getView(R.id.item_select_bank_card);
        View detachView = helper.getView(R.id.detach_bank_card);
        // Only an issetting of exactly 1 shows the open image; any other value, such as 2, shows
        // the closed one.
        if (item.getIssetting() == 1){
            img_switch.setBackgroundResource(R.mipmap.img_switch_open);
        } else {
            img_switch.setBackgroundResource(R.mipmap.img_switch_close);
        }
        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request flips the current state: an issetting of 0 sends 1 for both leading
                // arguments, and any other value sends 0. The item itself is left unchanged until
                // the list is reloaded.
                if (item.getIssetting()==0){
                    mCallBack.updateStatus(new UpdateBankCardData(1,1,item.getCardid(),item.getBankname(),item.getBankcard()));
                }else{
                    mCallBack.updateStatus(new UpdateBankCardData(0,0,item.getCardid(),item.getBankname(),item.getBankcard()));
                }
            }
        });

        // Positions are stored in the tags as boxed Integers and cast back in mListener, so one
        // shared listener serves every row.
        base.setTag(helper.getLayoutPosition());
        detachView.setTag(helper.getLayoutPosition());
        detachView.setOnClickListener(mListener);
        base.setOnClickListener(mListener);

    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int position = (int) view.getTag();

            switch (view.getId()){

                case R.id.detach_bank_card:{
                    // Looks up the card at the tagged position in mData and passes its id up;
                    // confirmation is left to the callback.
                    mCallBack.detachBankCard(mData.get(position).getCardid());
                }
                break;

            }

        }
    };


}
