/*
 * Connects ActivateCardFragment's fields and click handler to the views inside a given source.
 * bind looks up each required view by id and casts it into the matching field. It also attaches
 * debouncing click listeners to the apply-order text and the back layout, and both listeners
 * forward to the fragment's onClick. unbind sets the same fields back to null.
 */
package com.velvolor.possummary.module.card.activate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ActivateCardFragment$$ViewBinder<T extends ActivateCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.txt_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.list_hot, "field 'recyclerHotList'");
    target.recyclerHotList = finder.castView(view, R.id.list_hot, "field 'recyclerHotList'");
    view = finder.findRequiredView(source, R.id.txt_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.txt_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.list_all, "field 'recyclerAllList'");
    target.recyclerAllList = finder.castView(view, R.id.list_all, "field 'recyclerAllList'");
    // This one view backs both a field and the click method, so the description names both and
    // appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_apply_order, "field 'tvApplyOrder' and method 'onClick'");
    target.tvApplyOrder = finder.castView(view, R.id.tv_apply_order, "field 'tvApplyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout has no field, only a listener, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvHot = null;
    target.recyclerHotList = null;
    target.mTvAll = null;
    target.recyclerAllList = null;
    target.tvApplyOrder = null;
  }
}
