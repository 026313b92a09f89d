/*
 * Connects the general web screen's layout to WebViewActivity. bind stores the title text and the
 * web view in the activity's fields and forwards clicks on the back area to its onClick method.
 * unbind clears those two fields.
 */
package com.velvolor.possummary.module.webview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WebViewActivity$$ViewBinder<T extends com.velvolor.possummary.module.webview.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    // The back area is looked up only to attach a listener, so no field keeps it and unbind leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.web_view = null;
  }
}
