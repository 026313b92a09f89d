/*
 * Binds the four widgets of WithdrawalALiPayFragment and wires its two clickable views. bind looks
 * up each id in the given source, casts it into the matching package-private field, and attaches
 * click listeners that forward to the fragment's OnClick. unbind only clears the field references.
 */
package com.velvolor.possummary.module.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WithdrawalALiPayFragment$$ViewBinder<T extends com.velvolor.possummary.module.withdrawal.WithdrawalALiPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // every bound id; the quoted text names the target field in that error.
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'mEdtAmount'");
    target.mEdtAmount = finder.castView(view, R.id.edt_amount, "field 'mEdtAmount'");
    view = finder.findRequiredView(source, R.id.txt_alipay_account, "field 'txt_alipay_account'");
    target.txt_alipay_account = finder.castView(view, R.id.txt_alipay_account, "field 'txt_alipay_account'");
    view = finder.findRequiredView(source, R.id.txt_all_value, "field 'txt_all_value'");
    target.txt_all_value = finder.castView(view, R.id.txt_all_value, "field 'txt_all_value'");
    view = finder.findRequiredView(source, R.id.txt_msg_3, "field 'txt_msg_3'");
    target.txt_msg_3 = finder.castView(view, R.id.txt_msg_3, "field 'txt_msg_3'");
    view = finder.findRequiredView(source, R.id.txt_all_withdrawal, "method 'OnClick'");
    // The debouncing listener suppresses rapid repeat clicks, which keeps a double tap from
    // starting two withdrawals.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    // Both clickable ids forward to the same OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_withdrawal, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the four field references are dropped.
    target.mEdtAmount = null;
    target.txt_alipay_account = null;
    target.txt_all_value = null;
    target.txt_msg_3 = null;
  }
}
