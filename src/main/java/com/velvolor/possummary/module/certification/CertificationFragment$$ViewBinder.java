/*
 * Routes clicks on the scan-ID-card view to CertificationFragment.OnClick through a debouncing
 * listener that filters rapid repeated taps. No fields are bound, so unbind has nothing to clear.
 */
package com.velvolor.possummary.module.certification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class CertificationFragment$$ViewBinder<T extends CertificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_scan_id_card, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
