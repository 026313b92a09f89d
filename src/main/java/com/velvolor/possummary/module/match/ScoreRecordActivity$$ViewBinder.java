/*
 * Connects the score-history screen to its layout. bind looks up the total-score text, the history
 * list and the empty-data image by id and stores them in the activity's fields. It also routes
 * clicks on the back control to the activity's onClick. unbind nulls those three fields.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ScoreRecordActivity$$ViewBinder<T extends ScoreRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id shows up when the screen opens.
    view = finder.findRequiredView(source, R.id.tv_my_score, "field 'tv_myScore'");
    target.tv_myScore = finder.castView(view, R.id.tv_my_score, "field 'tv_myScore'");
    view = finder.findRequiredView(source, R.id.recycle_view_score, "field 'recycler_list'");
    target.recycler_list = finder.castView(view, R.id.recycle_view_score, "field 'recycler_list'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.iv_no_data, "field 'img_no_data'");

    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too quickly after one it has just handled,
    // so one tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener stays attached to the back view.
    target.tv_myScore = null;
    target.recycler_list = null;
    target.img_no_data = null;


  }
}
