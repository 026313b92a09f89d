/*
 * Connects the summary screen to its layout. bind stores the summary input field in the activity
 * and sends clicks from both the back control and the confirm button to the same onClick, which
 * tells them apart by view id. unbind nulls the field.
 */
package com.velvolor.possummary.module.match;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class SummaryActivity$$ViewBinder<T extends SummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with the quoted description.
    view = finder.findRequiredView(source, R.id.edit_summary, "field 'edit_summary'");
    target.edit_summary = finder.castView(view, R.id.edit_summary, "field 'edit_summary'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Debouncing keeps a fast double tap on confirm from reaching onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

  }

  @Override
  public void unbind(T target) {
    target.edit_summary = null;
  }
}
