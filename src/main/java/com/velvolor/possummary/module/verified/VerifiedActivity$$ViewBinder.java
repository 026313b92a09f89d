/*
 * Binds the ID-upload screen's views: the front and back image views are stored on the activity,
 * and those two plus the submit view all send taps to one click handler, which tells them apart by
 * view ID.
 */
package com.velvolor.possummary.module.verified;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class VerifiedActivity$$ViewBinder<T extends VerifiedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the view.
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view gets only a listener and no field, so unbind clears just the two image
    // fields.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgFace = null;
    target.imgBack = null;
  }
}
