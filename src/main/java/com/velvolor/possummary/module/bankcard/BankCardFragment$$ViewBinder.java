/*
 * ButterKnife view binder for BankCardFragment: bind looks up each required view by id, casts it
 * into the matching fragment field and routes its clicks to the fragment's OnClick method; unbind
 * clears those fields again.
 */
package com.velvolor.possummary.module.bankcard;

import android.view.View;

import com.velvolor.possummary.R;

public class BankCardFragment$$ViewBinder<T extends com.velvolor.possummary.module.bankcard.BankCardFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every id used
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.edt_card_num, "field 'edt_card_num'");
    target.edt_card_num = finder.castView(view, R.id.edt_card_num, "field 'edt_card_num'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txt_bank_name' and method 'OnClick'");
    target.txt_bank_name = finder.castView(view, R.id.txt_bank_name, "field 'txt_bank_name'");
    // DebouncingOnClickListener ignores taps that arrive right after a previous one, so rapid
    // repeated taps reach OnClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_bank_city, "field 'txt_bank_city' and method 'OnClick'");
    target.txt_bank_city = finder.castView(view, R.id.txt_bank_city, "field 'txt_bank_city'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_open_account_bank, "field 'txt_open_account_bank' and method 'OnClick'");
    target.txt_open_account_bank = finder.castView(view, R.id.txt_open_account_bank, "field 'txt_open_account_bank'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The scan icon and the confirm button only receive click handlers; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_scan, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the five view fields are nulled here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.edt_name = null;
    target.edt_card_num = null;
    target.txt_bank_name = null;
    target.txt_bank_city = null;
    target.txt_open_account_bank = null;
  }
}
