/*
 * Binds OrderTransfersFragment's views and handlers for ButterKnife without reflection. bind looks
 * up each required view by id in source, casts it and stores it in the matching field of the
 * target, then attaches listeners that call back into the fragment. The two edit fields get
 * TextWatchers that forward only afterTextChanged. The confirm button and both scan images get
 * debounced click listeners that all forward to the single OnClick method. unbind later clears the
 * stored fields.
 */
package com.velvolor.possummary.module.material.ordertransfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class OrderTransfersFragment$$ViewBinder<T extends OrderTransfersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the inflated layout. The
    // description string names the field or method in that error, so it should match the target's
    // member names.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_user_message, "field 'tvUserMessage'");
    target.tvUserMessage = finder.castView(view, R.id.tv_user_message, "field 'tvUserMessage'");
    view = finder.findRequiredView(source, R.id.tv_pos_num, "field 'tvPosNum'");
    target.tvPosNum = finder.castView(view, R.id.tv_pos_num, "field 'tvPosNum'");
    view = finder.findRequiredView(source, R.id.et_transfers_start, "field 'etTransfersStart' and method 'onAfterTextChange'");
    target.etTransfersStart = finder.castView(view, R.id.et_transfers_start, "field 'etTransfersStart'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // Same wiring as the start field, except that edits are forwarded to onAfterTextChanges.
    view = finder.findRequiredView(source, R.id.et_transfers_end, "field 'etTransferEnd' and method 'onAfterTextChanges'");
    target.etTransferEnd = finder.castView(view, R.id.et_transfers_end, "field 'etTransferEnd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanges(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on confirm normally
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The scan images have no field in the fragment, so only their listeners are attached. OnClick
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.img_scan_start, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan_end, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are nulled. The listeners attached in bind stay on the views.
    target.tvUserName = null;
    target.tvOrderCode = null;
    target.tvUserMessage = null;
    target.tvPosNum = null;
    target.etTransfersStart = null;
    target.etTransferEnd = null;
    target.tvNum = null;
    target.tvTip = null;
    target.btnConfirm = null;
  }
}
