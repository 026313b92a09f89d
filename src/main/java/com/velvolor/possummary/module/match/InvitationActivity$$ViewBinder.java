/*
 * ButterKnife binder for InvitationActivity. bind stores the QR-code ImageView in mIv_qrcode and
 * attaches a DebouncingOnClickListener to both the back view and the save-photo view. Both
 * listeners forward to the activity's single onClick, which tells them apart by view id.
 */
package com.velvolor.possummary.module.match;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIv_qrcode'");
    target.mIv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIv_qrcode'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the image field is cleared here. The click listeners stay attached to their views and
   * keep a reference to the target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.mIv_qrcode = null;
  }
}
