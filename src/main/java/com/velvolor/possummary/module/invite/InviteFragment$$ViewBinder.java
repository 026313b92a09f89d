/*
 * Finds the four views InviteFragment marks with @Bind in its inflated layout, casts each to its
 * field's type and assigns it. unbind nulls those same fields so the fragment stops holding views
 * from a destroyed layout.
 */
package com.velvolor.possummary.module.invite;

import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class InviteFragment$$ViewBinder<T extends com.velvolor.possummary.module.invite.InviteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The description string names the field in that
    // error, and castView uses it the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tab_type, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_type, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.invite_recycler_view, "field 'invite_recycler_view'");
    target.invite_recycler_view = finder.castView(view, R.id.invite_recycler_view, "field 'invite_recycler_view'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.invite_recycler_view = null;
  }
}
