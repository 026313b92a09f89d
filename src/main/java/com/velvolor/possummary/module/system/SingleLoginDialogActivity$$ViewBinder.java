/*
 * Binds the single-login dialog's views: bind stores the message text view on the activity and
 * sends taps on the confirm view to its click handler, and unbind clears the stored field.
 */
package com.velvolor.possummary.module.system;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class SingleLoginDialogActivity$$ViewBinder<T extends SingleLoginDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_msg, "field 'txt_msg'");
    target.txt_msg = finder.castView(view, R.id.txt_msg, "field 'txt_msg'");
    // The confirm view gets only a listener and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.txt_confirm, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_msg = null;
  }
}
