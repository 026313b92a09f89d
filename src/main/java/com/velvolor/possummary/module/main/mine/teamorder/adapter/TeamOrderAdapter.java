/*
 * Binds each OrderList into an item_team_order row. It loads the item's image with Glide, fills
 * the text fields with fallbacks for null values, and picks the button layout from the order
 * status. Clicks on the row or either button go to one ButtonClickCallback along with a string
 * that tells the callback which control was pressed.
 */
package com.velvolor.possummary.module.main.mine.teamorder.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.OrderList;

import java.util.List;

public class TeamOrderAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    private Activity mActivity;
    private TeamOrderAdapter.ButtonClickCallback mButtonClickCallback;

    public TeamOrderAdapter(Activity activity, List<OrderList> orderList, TeamOrderAdapter.ButtonClickCallback buttonClickCallback) {
        super(R.layout.item_team_order, orderList);
        mActivity = activity;
        mButtonClickCallback = buttonClickCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderList item) {

        // The row passes the fixed marker "orderItemView" in place of a button label, so the
        // callback can tell a row tap apart from a button tap.
        helper.setOnClickListener(R.id.layout_order_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallback.buttonClick(item,"orderItemView");
            }
        });

        ImageView imageBig = helper.getView(R.id.order_item_big_image);
        RequestOptions options = new RequestOptions();
        // The same image is used as placeholder and error image, so a null or failing host path
        // still leaves the row with a picture.
        options = options.placeholder(R.mipmap.pic_pos).error(R.mipmap.pic_pos);
        Glide.with(mActivity)
                .load(item.getHostpath())
                .apply(options)
                .into(imageBig);

        helper.setText(R.id.txt_orderNo,item.getOrderno() == null ? "" : item.getOrderno());
        helper.setText(R.id.txt_createTime,item.getCreatetime() == null ? "" : item.getCreatetime());

        helper.setText(R.id.order_item_product_name, item.getPosname() == null ? "" : item.getPosname());
        helper.setText(R.id.order_item_user_name, item.getName() == null ? "" : item.getName());
        // For example, num "2" gives "x2" here and "共计2件商品," on the next line, while a null num
        // shows "x1" but a count of 0.
        helper.setText(R.id.order_item_product_sum, item.getNum() == null ? "x1" : "x"+item.getNum());
        helper.setText(R.id.order_item_sum_text, item.getNum() == null ? "共计0件商品," : "共计"+item.getNum()+"件商品,");

        // Pay type "3" shows the price bare and the sal value with the 积分 suffix, and shows the
        // score label. Every other pay type prefixes ￥, so price "12.5" becomes "￥12.5" with no
        // reformatting.
        if("3".equals(item.getPaytype())) {
            helper.setText(R.id.order_item_product_price, item.getPrice() == null ? "0" : item.getPrice());
            helper.setVisible(R.id.txt_score_label,true);
            helper.setText(R.id.order_item_number_text, item.getSal() == null ? "" : item.getSal() + "积分");
        }else {
            helper.setText(R.id.order_item_product_price, item.getPrice() == null ?"￥0.00" : "￥"+item.getPrice());
            // Rows are recycled, so each branch sets the score label's visibility itself, and a
            // reused row does not keep the previous item's state.
            helper.getView(R.id.txt_score_label).setVisibility(View.GONE);
            helper.setText(R.id.order_item_number_text, item.getSal() == null ? "￥0.00" : "￥"+item.getSal());
        }
        final TextView order_item_btn_gray = helper.getView(R.id.order_item_btn_gray);
        final TextView order_item_btn_theme = helper.getView(R.id.order_item_btn_theme);
        // Each listed status sets both buttons' visibility and the theme button's text, and any
        // other value hides both. A null status hides both as well.
        if (item.getOrderStatus() != null) {
            switch (item.getOrderStatus()) {
                case "10":
                    order_item_btn_gray.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("去付款");
                    break;
                case "20":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("待发货");
                    break;
                case "30":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("待划拨");
                    break;
                case "40":
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.VISIBLE);
                    order_item_btn_theme.setText("已完成");
                    break;
                default:
                    order_item_btn_gray.setVisibility(View.GONE);
                    order_item_btn_theme.setVisibility(View.GONE);
                    break;
            }
        } else {
            order_item_btn_gray.setVisibility(View.GONE);
            order_item_btn_theme.setVisibility(View.GONE);
        }

        // The listener reads the button's text at click time, so the callback receives whatever
        // label the status switch set, for example "去付款" for status "10". The gray button's text
        // is never set here.
        order_item_btn_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallback.buttonClick(item,order_item_btn_gray.getText().toString());
            }
        });
        order_item_btn_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallback.buttonClick(item,order_item_btn_theme.getText().toString());
            }
        });
    }
    /**
     * buttonText carries either a button's current label or the "orderItemView" row marker.
     */
    public interface ButtonClickCallback{
        void buttonClick(OrderList orderItem ,String buttonText);
    }
}
