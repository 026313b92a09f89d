/*
 * Connects AddressFragment's form fields to the views in its layout: bind looks up each required
 * view by id, casts it to the field's type and stores it, then routes clicks on the area row to
 * the fragment's onClick. unbind drops the field references so the fragment no longer holds those
 * views.
 */
package com.velvolor.possummary.module.main.mine.addaddress;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class AddressFragment$$ViewBinder<T extends com.velvolor.possummary.module.main.mine.addaddress.AddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.txt_select_address, "field 'txt_select_address'");
    target.txt_select_address = finder.castView(view, R.id.txt_select_address, "field 'txt_select_address'");
    view = finder.findRequiredView(source, R.id.add_new_address_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.add_new_address_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.add_new_address_msg, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.add_new_address_msg, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.add_new_address_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.add_new_address_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.switch_default_address, "field 'mDefaultAddress'");
    target.mDefaultAddress = finder.castView(view, R.id.switch_default_address, "field 'mDefaultAddress'");
    view = finder.findRequiredView(source, R.id.layout_select_address, "method 'onClick'");
    // The debouncing listener ignores further clicks in quick succession, so a fast double tap
    // does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on its view.
    target.txt_select_address = null;
    target.mName = null;
    target.mMessage = null;
    target.mPhone = null;
    target.mDefaultAddress = null;
  }
}
