/*
 * Connects the bill fragment's fields to views found by id in its layout, and sends clicks on the
 * back icon and on the bill-type area to the fragment's onClick; unbind drops the view references
 * again.
 */
package com.velvolor.possummary.module.main.mine.mybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MyBillFragment$$ViewBinder<T extends MyBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is looked up once and used both for the field and for the click listener;
    // findRequiredView fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'"), R.id.abr_center_text, "field 'mTitle'");
    target.mBillTime = finder.castView(finder.findRequiredView(source, R.id.my_bill_time, "field 'mBillTime'"), R.id.my_bill_time, "field 'mBillTime'");
    target.mBillTitle = finder.castView(finder.findRequiredView(source, R.id.my_bill_type_text, "field 'mBillTitle'"), R.id.my_bill_type_text, "field 'mBillTitle'");
    target.mBillTypeIcon = finder.castView(finder.findRequiredView(source, R.id.my_bill_type_icon, "field 'mBillTypeIcon'"), R.id.my_bill_type_icon, "field 'mBillTypeIcon'");
    target.mBillList = finder.castView(finder.findRequiredView(source, R.id.my_bill_list, "field 'mBillList'"), R.id.my_bill_list, "field 'mBillList'");
    // The bill-type area has no field and is looked up only to receive clicks.
    view = finder.findRequiredView(source, R.id.layout_bill_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.mBack = null;
    target.mTitle = null;
    target.mBillTime = null;
    target.mBillTitle = null;
    target.mBillTypeIcon = null;
    target.mBillList = null;
  }
}
