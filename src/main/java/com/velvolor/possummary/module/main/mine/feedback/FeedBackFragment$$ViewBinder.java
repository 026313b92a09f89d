/*
 * Binds FeedBackFragment's back icon, title, message box and commit button by id, and routes
 * clicks on the back icon and the commit button to the fragment's onClick. unbind only clears the
 * four fields and leaves the listeners on the views.
 */
package com.velvolor.possummary.module.main.mine.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.feedback_message, "field 'mFeedBackMessage'");
    target.mFeedBackMessage = finder.castView(view, R.id.feedback_message, "field 'mFeedBackMessage'");
    view = finder.findRequiredView(source, R.id.feedback_commit, "field 'mFeedBackCommit' and method 'onClick'");
    target.mFeedBackCommit = finder.castView(view, R.id.feedback_commit, "field 'mFeedBackCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mFeedBackMessage = null;
    target.mFeedBackCommit = null;
  }
}
