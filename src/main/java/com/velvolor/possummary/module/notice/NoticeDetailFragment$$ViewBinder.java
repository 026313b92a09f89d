/*
 * Connects NoticeDetailFragment's view fields to its layout. bind looks up each id in source and
 * casts the view into the field of the same name. unbind sets those fields back to null so the
 * fragment no longer holds the views.
 */
package com.velvolor.possummary.module.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class NoticeDetailFragment$$ViewBinder<T extends NoticeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so
    // every id bound here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_read_num, "field 'txt_read_num'");
    target.txt_read_num = finder.castView(view, R.id.txt_read_num, "field 'txt_read_num'");
    view = finder.findRequiredView(source, R.id.txt_release_time, "field 'txt_release_time'");
    target.txt_release_time = finder.castView(view, R.id.txt_release_time, "field 'txt_release_time'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.txt_read_num = null;
    target.txt_release_time = null;
    target.webView = null;
  }
}
