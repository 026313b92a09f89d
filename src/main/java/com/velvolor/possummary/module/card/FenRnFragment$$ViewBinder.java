/*
 * Attaches FenRnFragment's six view fields to views looked up by resource id, and sends clicks on
 * the back control to the fragment's onClick. bind has to run before the fragment reads those
 * fields. unbind sets them back to null, so code that may outlive the views has to test them for
 * null first.
 */
package com.velvolor.possummary.module.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class FenRnFragment$$ViewBinder<T extends FenRnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from the layout makes bind fail, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.xtl_title, "field 'xtlTitle'");
    target.xtlTitle = finder.castView(view, R.id.xtl_title, "field 'xtlTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.recycle_view_message, "field 'recycle_view_message'");
    target.recycle_view_message = finder.castView(view, R.id.recycle_view_message, "field 'recycle_view_message'");
    view = finder.findRequiredView(source, R.id.recycle_view_jfen, "field 'recycle_view_jfen'");
    target.recycle_view_jfen = finder.castView(view, R.id.recycle_view_jfen, "field 'recycle_view_jfen'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on its view.
    target.xtlTitle = null;
    target.mTvTitle = null;
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.recycle_view_message = null;
    target.recycle_view_jfen = null;
  }
}
