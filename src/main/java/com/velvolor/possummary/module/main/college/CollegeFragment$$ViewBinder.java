/*
 * Fills the college fragment's five view fields with views found by id in the given source, and
 * sets them back to null on unbind. Each lookup passes a description naming the field, which the
 * finder uses if a required view is missing. castView converts each found View to the field's
 * declared type.
 */
package com.velvolor.possummary.module.main.college;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.youth.banner.Banner;

public class CollegeFragment$$ViewBinder<T extends CollegeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.recy_view_module, "field 'mRecyclerModule'");
    target.mRecyclerModule = finder.castView(view, R.id.recy_view_module, "field 'mRecyclerModule'");
    view = finder.findRequiredView(source, R.id.recy_sub_list, "field 'mRecyclerSub'");
    target.mRecyclerSub = finder.castView(view, R.id.recy_sub_list, "field 'mRecyclerSub'");
    // No castView here, because img_no_data is declared as a plain View.
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
    target.img_no_data = view;
  }

  @Override
  public void unbind(T target) {
    target.jdly_pull_up = null;
    target.mBanner = null;
    target.mRecyclerModule = null;
    target.mRecyclerSub = null;
    target.img_no_data = null;
  }
}
