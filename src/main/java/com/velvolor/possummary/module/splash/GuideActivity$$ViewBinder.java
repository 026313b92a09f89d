/*
 * Connects GuideActivity's layout to its fields. bind finds the pager and the start button by id
 * and stores them on the target. It routes start-button clicks to the activity's OnClick method
 * through a debouncing listener. unbind sets both fields back to null.
 */
package com.velvolor.possummary.module.splash;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.gomore.gomorelibrary.view.viewpager.HorizontalViewPager;

public class GuideActivity$$ViewBinder<T extends com.velvolor.possummary.module.splash.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (HorizontalViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // findRequiredView fails the bind if the id is absent from the layout, and the description
    // string names the field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.btn_guide_start, "field 'btnGuideStart' and method 'OnClick'");
    target.btnGuideStart = (ImageButton) finder.castView(view, R.id.btn_guide_start, "field 'btnGuideStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.btnGuideStart = null;
  }
}
