/*
 * Wires the views of a DataSumActivity into its fields and its click handler. bind looks up each
 * required id in source through the finder, casts it to the field's type and stores it on target.
 * Two ids instead get a listener that forwards to target.onClick. unbind clears those ten fields
 * again but leaves the click listeners in place.
 */
package com.velvolor.possummary.module.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ExpandView;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class DataSumActivity$$ViewBinder<T extends com.velvolor.possummary.module.data.DataSumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure, so each of these views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    // img_no_data is declared as a plain View, so no cast is needed.
    target.img_no_data = view;
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
    target.recycler_list = (RecyclerView) finder.castView(view, R.id.recycler_list, "field 'recycler_list'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_countActivtion, "field 'tvCountActivtion'");
    target.tvCountActivtion = (TextView) finder.castView(view, R.id.tv_countActivtion, "field 'tvCountActivtion'");
    view = finder.findRequiredView(source, R.id.tv_standardNum, "field 'tvStandardNum'");
    target.tvStandardNum = (TextView) finder.castView(view, R.id.tv_standardNum, "field 'tvStandardNum'");
    view = finder.findRequiredView(source, R.id.tv_countUnStandDard, "field 'tvCountUnStandDard'");
    target.tvCountUnStandDard = (TextView) finder.castView(view, R.id.tv_countUnStandDard, "field 'tvCountUnStandDard'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ev_expand_view, "field 'evExpandView'");
    target.evExpandView = (ExpandView) finder.castView(view, R.id.ev_expand_view, "field 'evExpandView'");
    // Both fl_back and ll_filter reach the same onClick, which switches on the view id. The
    // debouncing listener drops a second click that arrives before it re-enables itself, so a
    // double tap acts once.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; each now reads null, so code that runs after unbind must check
    // them before use.
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.recycler_list = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvCountActivtion = null;
    target.tvStandardNum = null;
    target.tvCountUnStandDard = null;
    target.tvTime = null;
    target.evExpandView = null;
  }
}
