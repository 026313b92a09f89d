/*
 * Connects the sign-up web screen's layout to WebSignUpActivity. bind looks up the title text, the
 * web view and the sign-up button, and stores them in the activity's fields. It also routes clicks
 * on the sign-up button, the back area and the exit view to the activity's single onClick method,
 * which tells them apart by view id. unbind clears the three stored fields.
 */
package com.velvolor.possummary.module.webview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WebSignUpActivity$$ViewBinder<T extends com.velvolor.possummary.module.webview.WebSignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvtitle'");
    target.tvtitle = finder.castView(view, R.id.tv_title, "field 'tvtitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    // The sign-up view is both stored and given a listener, so its lookup description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'tvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The back and exit views get only listeners and no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit_match, "method 'onClick'");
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
    target.tvtitle = null;
    target.web_view = null;
    target.tvSignUp = null;
  }
}
