/*
 * Connects DirectMerchantActivity's bound fields to the views of its layout and sends clicks on
 * eight views to its single OnClick method. bind looks up each id through the ButterKnife Finder,
 * which fails with the quoted field or method description when a required view is absent. It then
 * casts the view to the field's type and stores it on the target. The three tab containers are
 * looked up only to attach a listener. unbind later sets every stored field back to null, so
 * target code that runs after unbind must null-check fields such as jdly_pull_up.
 */
package com.velvolor.possummary.module.direct;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class DirectMerchantActivity$$ViewBinder<T extends DirectMerchantActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail on that id
   * instead of leaving a null field. The local view variable is reused for each lookup in turn.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    // img_no_data is stored as a plain View, so no castView check is made for it; viewAll, viewDay
    // and viewStatus below are handled the same way.
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = view;
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
    target.recycler_list = finder.castView(view, R.id.recycler_list, "field 'recycler_list'");
    view = finder.findRequiredView(source, R.id.ll_is_phone, "field 'llIsPhone'");
    target.llIsPhone = finder.castView(view, R.id.ll_is_phone, "field 'llIsPhone'");
    view = finder.findRequiredView(source, R.id.ll_is_date, "field 'llIsDate'");
    target.llIsDate = finder.castView(view, R.id.ll_is_date, "field 'llIsDate'");
    view = finder.findRequiredView(source, R.id.ll_is_type, "field 'llIsType'");
    target.llIsType = finder.castView(view, R.id.ll_is_type, "field 'llIsType'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses of this id.
    view = finder.findRequiredView(source, R.id.tv_active_start_time, "field 'tvActiveStartTime' and method 'OnClick'");
    target.tvActiveStartTime = finder.castView(view, R.id.tv_active_start_time, "field 'tvActiveStartTime'");
    // Each listener captures the final target and passes the clicked view on, so OnClick tells the
    // sources apart by view.getId(). The debouncing base class drops clicks that arrive in quick
    // succession after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_active_end_time, "field 'tvActiveEndTime' and method 'OnClick'");
    target.tvActiveEndTime = finder.castView(view, R.id.tv_active_end_time, "field 'tvActiveEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_start_time, "field 'tvBindStartTime' and method 'OnClick'");
    target.tvBindStartTime = finder.castView(view, R.id.tv_bind_start_time, "field 'tvBindStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_end_time, "field 'tvBindEndTime' and method 'OnClick'");
    target.tvBindEndTime = finder.castView(view, R.id.tv_bind_end_time, "field 'tvBindEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // etPhone gets no listener here; the activity attaches its own TextWatcher in initializeViews.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_profit_type, "field 'tvProfitType' and method 'OnClick'");
    target.tvProfitType = finder.castView(view, R.id.tv_profit_type, "field 'tvProfitType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewAll = view;
    view = finder.findRequiredView(source, R.id.view_day, "field 'viewDay'");
    target.viewDay = view;
    view = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.viewStatus = view;
    // ll_all, ll_date and ll_status are looked up only to register OnClick and have no field on
    // the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_all, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the eighteen fields that bind stored. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.recycler_list = null;
    target.llIsPhone = null;
    target.llIsDate = null;
    target.llIsType = null;
    target.tvActiveStartTime = null;
    target.tvActiveEndTime = null;
    target.tvBindStartTime = null;
    target.tvBindEndTime = null;
    target.etPhone = null;
    target.tvProfitType = null;
    target.tvAll = null;
    target.tvDay = null;
    target.tvStatus = null;
    target.viewAll = null;
    target.viewDay = null;
    target.viewStatus = null;
  }
}
