/*
 * Connects WithdrawalFragment to its inflated layout. bind looks up six views by id and stores
 * each one in the matching fragment field. It also sends clicks on the take-all text and on the
 * withdraw button to the fragment's OnClick. unbind clears the six fields when the view goes away.
 */
package com.velvolor.possummary.module.withdrawal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WithdrawalFragment$$ViewBinder<T extends com.velvolor.possummary.module.withdrawal.WithdrawalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the layout lacks the id.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_bank_icon, "field 'img_bank_icon'");
    target.img_bank_icon = finder.castView(view, R.id.img_bank_icon, "field 'img_bank_icon'");
    view = finder.findRequiredView(source, R.id.txt_bank_card, "field 'txt_bank_card'");
    target.txt_bank_card = finder.castView(view, R.id.txt_bank_card, "field 'txt_bank_card'");
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'mEdtAmount'");
    target.mEdtAmount = finder.castView(view, R.id.edt_amount, "field 'mEdtAmount'");
    view = finder.findRequiredView(source, R.id.txt_all_value, "field 'txt_all_value'");
    target.txt_all_value = finder.castView(view, R.id.txt_all_value, "field 'txt_all_value'");
    view = finder.findRequiredView(source, R.id.tv_draw_tip, "field 'tvDrawTip'");
    target.tvDrawTip = finder.castView(view, R.id.tv_draw_tip, "field 'tvDrawTip'");
    view = finder.findRequiredView(source, R.id.layout_withdrawal_instruction, "field 'layout_withdrawal_instruction'");
    target.layout_withdrawal_instruction = finder.castView(view, R.id.layout_withdrawal_instruction, "field 'layout_withdrawal_instruction'");
    view = finder.findRequiredView(source, R.id.txt_all_withdrawal, "method 'OnClick'");
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // Both clickable views share one OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_withdrawal, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.img_bank_icon = null;
    target.txt_bank_card = null;
    target.mEdtAmount = null;
    target.txt_all_value = null;
    target.tvDrawTip = null;
    target.layout_withdrawal_instruction = null;
  }
}
