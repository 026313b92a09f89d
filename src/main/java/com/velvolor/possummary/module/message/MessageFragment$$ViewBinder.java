/*
 * Wires MessageFragment's views for ButterKnife. bind looks up each required view by id in source,
 * casts it into the matching fragment field, and routes clicks on the back view to the fragment's
 * onClick. unbind clears those fields.
 */
package com.velvolor.possummary.module.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MessageFragment$$ViewBinder<T extends com.velvolor.possummary.module.message.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks that
    // id, so a renamed id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.xtl_title, "field 'xtlTitle'");
    target.xtlTitle = finder.castView(view, R.id.xtl_title, "field 'xtlTitle'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.recycle_view_message, "field 'recycle_view_message'");
    target.recycle_view_message = finder.castView(view, R.id.recycle_view_message, "field 'recycle_view_message'");
    view = finder.findRequiredView(source, R.id.recycle_view_jfen, "field 'recycle_view_jfen'");
    target.recycle_view_jfen = finder.castView(view, R.id.recycle_view_jfen, "field 'recycle_view_jfen'");
    // ll_back is looked up only to receive the click listener. DebouncingOnClickListener drops
    // repeat clicks that arrive before the first has been handled.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the back view's click listener stays attached.
    target.xtlTitle = null;
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.recycle_view_message = null;
    target.recycle_view_jfen = null;
  }
}
