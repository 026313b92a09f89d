/*
 * Connects NoticeListFragment's view fields to its layout. bind looks up each id in source and
 * casts the view into the field of the same name. unbind sets every one of those fields back to
 * null so the fragment holds no views once its view is gone.
 */
package com.velvolor.possummary.module.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the bound layout; otherwise findRequiredView fails with an error
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'");
    target.rb_all = finder.castView(view, R.id.rb_all, "field 'rb_all'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.recycle_view_notice, "field 'recycle_view_notice'");
    target.recycle_view_notice = finder.castView(view, R.id.recycle_view_notice, "field 'recycle_view_notice'");
  }

  @Override
  public void unbind(T target) {
    target.radio_group = null;
    target.rb_all = null;
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.recycle_view_notice = null;
  }
}
