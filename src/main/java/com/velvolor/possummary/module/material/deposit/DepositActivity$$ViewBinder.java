/*
 * Connects the deposit screen's views to its fields and its click handler. bind looks up each view
 * by id in the source, casts it and stores the three views the activity reads. It sends clicks on
 * four views to the target's single onClick, which tells them apart by view id. unbind nulls those
 * three fields so the target stops holding the views.
 */
package com.velvolor.possummary.module.material.deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class DepositActivity$$ViewBinder<T extends com.velvolor.possummary.module.material.deposit.DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding here instead of leaving a null field for onClick to hit
    // later.
    view = finder.findRequiredView(source, R.id.et_merchan_code, "field 'etMerchanCode'");
    target.etMerchanCode = (EditText) finder.castView(view, R.id.et_merchan_code, "field 'etMerchanCode'");
    view = finder.findRequiredView(source, R.id.tv_yajin_content, "field 'tvYajinContent' and method 'onClick'");
    target.tvYajinContent = (TextView) finder.castView(view, R.id.tv_yajin_content, "field 'tvYajinContent'");
    // Each listener is a debouncing one, so a quick second tap is dropped before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_scan, "field 'flScan' and method 'onClick'");
    target.flScan = (FrameLayout) finder.castView(view, R.id.fl_scan, "field 'flScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The query and confirm views only get a listener and no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etMerchanCode = null;
    target.tvYajinContent = null;
    target.flScan = null;
  }
}
