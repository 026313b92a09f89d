/*
 * Wires the send-order screen's views into SendOrderActivity. bind looks up fourteen views by
 * resource id in the inflated layout, casts each one to the type of the matching activity field
 * and stores it there, then routes taps on the send view to the activity's onClick. unbind clears
 * the same fourteen fields. bind must run after the layout is inflated and before the activity
 * reads any of these fields.
 */
package com.velvolor.possummary.module.main.mine.sendorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class SendOrderActivity$$ViewBinder<T extends SendOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks a view up and then casts it. findRequiredView fails with the quoted
   * field description when the id is absent from source, and castView fails when the view is not
   * the field's declared type, so a layout edit that drops or retypes a view breaks here instead
   * of later with a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_logistics_providers, "field 'etLogisticsProviders'");
    target.etLogisticsProviders = finder.castView(view, R.id.et_logistics_providers, "field 'etLogisticsProviders'");
    view = finder.findRequiredView(source, R.id.et_order_code, "field 'etOrderCode'");
    target.etOrderCode = finder.castView(view, R.id.et_order_code, "field 'etOrderCode'");
    view = finder.findRequiredView(source, R.id.et_order_explain, "field 'etOrderExplain'");
    target.etOrderExplain = finder.castView(view, R.id.et_order_explain, "field 'etOrderExplain'");
    view = finder.findRequiredView(source, R.id.tv_merch_name, "field 'tvMerchName'");
    target.tvMerchName = finder.castView(view, R.id.tv_merch_name, "field 'tvMerchName'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_user_message, "field 'tvUserMessage'");
    target.tvUserMessage = finder.castView(view, R.id.tv_user_message, "field 'tvUserMessage'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    target.tvPaymentAmount = finder.castView(view, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_pay_coin, "field 'tvPayCoin'");
    target.tvPayCoin = finder.castView(view, R.id.tv_pay_coin, "field 'tvPayCoin'");
    view = finder.findRequiredView(source, R.id.tv_payment_tip, "field 'tvPaymentTip'");
    target.tvPaymentTip = finder.castView(view, R.id.tv_payment_tip, "field 'tvPaymentTip'");
    view = finder.findRequiredView(source, R.id.tv_pay_tip, "field 'tvPayTip'");
    target.tvPayTip = finder.castView(view, R.id.tv_pay_tip, "field 'tvPayTip'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_pos_num, "field 'tvPosNum'");
    target.tvPosNum = finder.castView(view, R.id.tv_pos_num, "field 'tvPosNum'");
    // The send view is only looked up, not stored, because the activity has no field for it. The
    // description names the method, so a missing view reports which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind assigned; the send view's listener is left as it
   * is.
   */
  @Override public void unbind(T target) {
    target.etLogisticsProviders = null;
    target.etOrderCode = null;
    target.etOrderExplain = null;
    target.tvMerchName = null;
    target.tvOrderCode = null;
    target.tvUserMessage = null;
    target.tvOrderTime = null;
    target.tvAddress = null;
    target.tvPaymentAmount = null;
    target.tvPayCoin = null;
    target.tvPaymentTip = null;
    target.tvPayTip = null;
    target.tvStock = null;
    target.tvPosNum = null;
  }
}
