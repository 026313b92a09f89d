/*
 * Connects the detail fragment's mList field to the material_detail_list RecyclerView when
 * ButterKnife binds, and clears it again on unbind.
 */
package com.velvolor.possummary.module.material.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class MaterialDetailFragment$$ViewBinder<T extends MaterialDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.material_detail_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.material_detail_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
