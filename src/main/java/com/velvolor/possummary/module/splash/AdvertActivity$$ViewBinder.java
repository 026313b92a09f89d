/*
 * Connects AdvertActivity's layout to its fields. bind looks up the image and the countdown text
 * by id, casts them and stores them on the target, then sends clicks on the countdown text to the
 * activity's onClick. unbind later clears both fields so the activity holds no views.
 */
package com.velvolor.possummary.module.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class AdvertActivity$$ViewBinder<T extends com.velvolor.possummary.module.splash.AdvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_slash_img, "field 'ivSlashImg'");
    target.ivSlashImg = (ImageView) finder.castView(view, R.id.iv_slash_img, "field 'ivSlashImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime' and method 'onClick'");
    target.tvCountTime = (TextView) finder.castView(view, R.id.tv_count_time, "field 'tvCountTime'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivSlashImg = null;
    target.tvCountTime = null;
  }
}
