/*
 * Wires ShippingAddressFragment's annotated fields to views in its layout. bind looks up each id
 * as a required view, casts it to the field's type and stores it on the target. The back icon, the
 * right-hand title text and the select button also get a click listener that forwards to the
 * target's onClick. unbind sets the same seven fields back to null, which is why the fragment
 * checks jdly_pull_up and img_no_data for null before touching them in late callbacks.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class ShippingAddressFragment$$ViewBinder<T extends com.velvolor.possummary.module.main.mine.shippingaddress.ShippingAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent, so every one of these ids must exist
    // in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
    // after the first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.abr_right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = finder.castView(view, R.id.abr_right_text, "field 'mRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shipping_address_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.shipping_address_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect' and method 'onClick'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mList = null;
    target.mSelect = null;
  }
}
