/*
 * Looks up the no-data image and the transaction list in the given source view, assigns them to
 * the activity's fields, and nulls them again in unbind. No click handlers are bound.
 */
package com.velvolor.possummary.module.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class MyTransactionRecordActivity$$ViewBinder<T extends MyTransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is missing from the layout; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.recycler_view_transaction_record, "field 'mRecycleViewTransactionRecord'");
    target.mRecycleViewTransactionRecord = finder.castView(view, R.id.recycler_view_transaction_record, "field 'mRecycleViewTransactionRecord'");
  }

  @Override public void unbind(T target) {
    target.img_no_data = null;
    target.mRecycleViewTransactionRecord = null;
  }
}
