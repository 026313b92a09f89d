/*
 * Binds each OrderList to an order card and wires three click targets. The card body opens the
 * order detail by formid, and each of the two buttons reports the item together with its current
 * label. orderStatus decides which buttons show and what they say; paytype decides how prices are
 * formatted. Every view whose state varies is set on each bind, so recycled rows take on no state
 * from an earlier order.
 */
package com.velvolor.possummary.module.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.OrderList;

import java.util.List;

/**
 * 我的订单列表。点整行打开订单详情；两个按钮把当前按钮文字交给 ButtonClickCallback
 * （"去付款"、"取消订单" 由 MyOrderFragment 处理）。状态与按钮文字的对应同订单详情页。
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {

    /**
     * Serves as Glide's lifecycle owner and as the context for opening the detail screen.
     */
    private Activity mActivity;
    /**
     * Supplied at construction; it receives clicks from both buttons.
     */
    private ButtonClickCallback mButtonClickCallback;

    public MyOrderAdapter(Activity activity, List<OrderList> orderList, ButtonClickCallback buttonClickCallback) {
        super(R.layout.item_my_order, orderList);
        mActivity = activity;
        mButtonClickCallback = buttonClickCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderList item) {
        helper.getView(R.id.layout_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自己的订单：fromOther 0，详情页不提供发货、划拨
                IntentStart.getInstance().startMyOrderDetailActivity(mActivity, item.getFormid(), 0, 0);
            }
        });

        ImageView imageBig = helper.getView(R.id.order_item_big_image);
        Glide.with(mActivity)
                .load(item.getHostpath())
                .apply(new RequestOptions().placeholder(R.mipmap.pic_pos).error(R.mipmap.pic_pos))
                .into(imageBig);

        helper.setText(R.id.txt_orderNo, item.getOrderno() == null ? "" : item.getOrderno());
        helper.setText(R.id.txt_createTime, item.getCreatetime() == null ? "" : item.getCreatetime());
        helper.setText(R.id.order_item_product_name, item.getPosname() == null ? "" : item.getPosname());
        helper.setText(R.id.order_item_product_sum, item.getNum() == null ? "x1" : "x" + item.getNum());
        helper.setText(R.id.order_item_sum_text, item.getNum() == null ? "共计0件商品," : "共计" + item.getNum() + "件商品,");

        // paytype "3" 为积分支付
        if ("3".equals(item.getPaytype())) {
            // Points orders show the price without ￥, show txt_score_label, and add 积分 after sal.
            // For example, price "300" with sal "600" shows "300" and "600积分".
            helper.setText(R.id.order_item_product_price, item.getPrice() == null ? "0" : item.getPrice());
            helper.setVisible(R.id.txt_score_label, true);
            helper.setText(R.id.order_item_number_text, item.getSal() == null ? "" : item.getSal() + "积分");
        } else {
            helper.setText(R.id.order_item_product_price, item.getPrice() == null ? "￥0.00" : "￥" + item.getPrice());
            // The label is hidden explicitly because rows are recycled; otherwise a cash order
            // bound into a view last used for a points order would keep the label.
            helper.getView(R.id.txt_score_label).setVisibility(View.GONE);
            // Cash orders prefix both price and sal with ￥, and a null value shows ￥0.00.
            helper.setText(R.id.order_item_number_text, item.getSal() == null ? "￥0.00" : "￥" + item.getSal());
        }

        final TextView btnGray = helper.getView(R.id.order_item_btn_gray);
        final TextView btnTheme = helper.getView(R.id.order_item_btn_theme);
        // The gray label is reset on every bind. Only status 10 makes this button visible, and the
        // callback reads its text back as "取消订单".
        btnGray.setText("取消订单");
        // A switch on a null String throws NullPointerException, so a null status becomes "",
        // which falls to default and hides both buttons.
        String status = item.getOrderStatus() == null ? "" : item.getOrderStatus();
        // Status "10" shows both buttons, with the theme button reading 去付款. Statuses "20", "30"
        // and "40" hide the gray button and use the theme button as a status label (待发货, 待划拨,
        // 已完成). Any other value shows no buttons.
        switch (status) {
            case "10":
                btnGray.setVisibility(View.VISIBLE);
                btnTheme.setVisibility(View.VISIBLE);
                btnTheme.setText("去付款");
                break;
            case "20":
                btnGray.setVisibility(View.GONE);
                btnTheme.setVisibility(View.VISIBLE);
                btnTheme.setText("待发货");
                break;
            case "30":
                btnGray.setVisibility(View.GONE);
                btnTheme.setVisibility(View.VISIBLE);
                btnTheme.setText("待划拨");
                break;
            case "40":
                btnGray.setVisibility(View.GONE);
                btnTheme.setVisibility(View.VISIBLE);
                btnTheme.setText("已完成");
                break;
            default:
                btnGray.setVisibility(View.GONE);
                btnTheme.setVisibility(View.GONE);
                break;
        }

        // The text is read at click time rather than captured at bind, so the callback gets
        // whatever label the row shows now. A receiver that matches on "去付款" or "取消订单" depends on
        // these exact strings.
        btnGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallback.buttonClick(item, btnGray.getText().toString());
            }
        });
        // The theme button also fires when it shows a status label such as 已完成; the callback must
        // tell those cases apart.
        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickCallback.buttonClick(item, btnTheme.getText().toString());
            }
        });
    }

    /**
     * buttonText 是被点按钮当前的文字
     */
    public interface ButtonClickCallback {
        void buttonClick(OrderList orderList, String buttonText);
    }
}
