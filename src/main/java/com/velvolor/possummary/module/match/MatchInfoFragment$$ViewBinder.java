/*
 * Connects MatchInfoFragment to its inflated layout: bind looks up six views by id and casts each
 * into the matching target field, then attaches one shared onClick handler to three more views,
 * and unbind drops the six field references. Every lookup is required, so a layout missing any of
 * these ids fails at bind time, with the quoted field or method text in the error, rather than
 * leaving a null field.
 */
package com.velvolor.possummary.module.match;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MatchInfoFragment$$ViewBinder<T extends com.velvolor.possummary.module.match.MatchInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView converts it to the declared type of the
    // field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sign_or_summary, "field 'mLaySignOrSummary'");
    target.mLaySignOrSummary = finder.castView(view, R.id.ll_sign_or_summary, "field 'mLaySignOrSummary'");
    view = finder.findRequiredView(source, R.id.xtl_title, "field 'xtlTitle'");
    target.xtlTitle = finder.castView(view, R.id.xtl_title, "field 'xtlTitle'");
    view = finder.findRequiredView(source, R.id.recycle_view_match, "field 'recycle_match'");
    target.recycle_match = finder.castView(view, R.id.recycle_view_match, "field 'recycle_match'");
    view = finder.findRequiredView(source, R.id.recycle_view_team, "field 'recycle_view_team'");
    target.recycle_view_team = finder.castView(view, R.id.recycle_view_team, "field 'recycle_view_team'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    // The back, sign-up and summary views all route to the same target.onClick, which tells them
    // apart by view id; the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_summary, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the three click listeners stay set on their views and keep
    // a reference to target for as long as those views exist.
    target.tvTitle = null;
    target.mLaySignOrSummary = null;
    target.xtlTitle = null;
    target.recycle_match = null;
    target.recycle_view_team = null;
    target.img_no_data = null;
  }
}
