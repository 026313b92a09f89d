/*
 * Wires SaveCardToPhotoActivity's title, poster and QR-code views into its fields, and routes
 * clicks on the back area and the save button to its onClick. Each lookup is required, so
 * ButterKnife fails with the quoted description when an id is absent from the inflated layout.
 */
package com.velvolor.possummary.module.card.activate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class SaveCardToPhotoActivity$$ViewBinder<T extends SaveCardToPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.iv_card_poster, "field 'mIv_card_poster'");
    target.mIv_card_poster = finder.castView(view, R.id.iv_card_poster, "field 'mIv_card_poster'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIv_qrcode'");
    target.mIv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIv_qrcode'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener filters rapid repeated taps, so a quick burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mTv_title = null;
    target.mIv_card_poster = null;
    target.mIv_qrcode = null;
  }
}
