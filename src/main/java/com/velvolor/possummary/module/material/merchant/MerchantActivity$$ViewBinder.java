/*
 * Binds MerchantActivity's annotated views and back-button handler to views found in the given
 * source, and clears them again on unbind. bind looks up each id as a required view, casts the
 * list view to RecyclerView, and routes back clicks to the target's onClick; unbind nulls only the
 * two fields and leaves the click listener in place.
 */
package com.velvolor.possummary.module.material.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MerchantActivity$$ViewBinder<T extends com.velvolor.possummary.module.material.merchant.MerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the failure if the id is not found in the
    // source.
    view = (View) finder.findRequiredView(source, R.id.list_merchant, "field 'recycler_list'");
    target.recycler_list = (RecyclerView) finder.castView(view, R.id.list_merchant, "field 'recycler_list'");
    view = (View) finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
    target.img_no_data = view;
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler_list = null;
    target.img_no_data = null;
  }
}
