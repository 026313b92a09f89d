/*
 * Fills MainActivity's two view fields from the layout and empties them again. bind finds each
 * view by id in the source and casts it to the field's type. unbind nulls both fields.
 */
package com.velvolor.possummary.module.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.BottomTabView;
import com.velvolor.possummary.view.MyViewPager;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class MainActivity$$ViewBinder<T extends com.velvolor.possummary.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error raised when the id is absent or the view has another
    // type.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pageView'");
    target.pageView = (MyViewPager) finder.castView(view, R.id.viewPager, "field 'pageView'");
    view = finder.findRequiredView(source, R.id.bottomTabView, "field 'bottomTabView'");
    target.bottomTabView = (BottomTabView) finder.castView(view, R.id.bottomTabView, "field 'bottomTabView'");
  }

  @Override public void unbind(T target) {
    target.pageView = null;
    target.bottomTabView = null;
  }
}
