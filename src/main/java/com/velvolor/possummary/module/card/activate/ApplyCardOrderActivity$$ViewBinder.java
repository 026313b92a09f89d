/*
 * Connects ApplyCardOrderActivity's fields to the views in its layout and sends clicks on the back
 * button to the activity's onClick. bind fills the fields, and unbind clears them again.
 */
package com.velvolor.possummary.module.card.activate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class ApplyCardOrderActivity$$ViewBinder<T extends ApplyCardOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recy_order_status, "field 'mRecy_order_status'");
    target.mRecy_order_status = finder.castView(view, R.id.recy_order_status, "field 'mRecy_order_status'");
    view = finder.findRequiredView(source, R.id.rg_rebate_status, "field 'mRg_rebate_status'");
    target.mRg_rebate_status = finder.castView(view, R.id.rg_rebate_status, "field 'mRg_rebate_status'");
    view = finder.findRequiredView(source, R.id.refresh_pull_up, "field 'refresh_pull_up'");
    target.refresh_pull_up = finder.castView(view, R.id.refresh_pull_up, "field 'refresh_pull_up'");
    view = finder.findRequiredView(source, R.id.recycle_view_order, "field 'recycler_list'");
    target.recycler_list = finder.castView(view, R.id.recycle_view_order, "field 'recycler_list'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
    // img_no_data is declared as a plain View, so it is assigned without a cast.
    target.img_no_data = view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecy_order_status = null;
    target.mRg_rebate_status = null;
    target.refresh_pull_up = null;
    target.recycler_list = null;
    target.img_no_data = null;
  }
}
