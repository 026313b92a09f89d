/*
 * Sends clicks on the complete button in WithdrawalProgressFragment's layout to its OnClick,
 * through a listener that drops rapid repeats. There are no bound fields, so unbind has nothing to
 * clear.
 */
package com.velvolor.possummary.module.withdrawal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WithdrawalProgressFragment$$ViewBinder<T extends com.velvolor.possummary.module.withdrawal.WithdrawalProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
