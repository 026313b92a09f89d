/*
 * Binds the four count TextViews of the material management fragment and routes clicks on five
 * views to its OnClick method when ButterKnife binds. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails at bind time, with the quoted description naming the field
 * or method. Clicks go through DebouncingOnClickListener, which ignores a click that comes in
 * before the previous one has been reset, so a double tap does not start a screen twice.
 */
package com.velvolor.possummary.module.material.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MaterialManageFragment$$ViewBinder<T extends MaterialManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_material_all, "field 'all'");
    target.all = finder.castView(view, R.id.fragment_material_all, "field 'all'");
    view = finder.findRequiredView(source, R.id.fragment_material_t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.fragment_material_t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.fragment_material_t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.fragment_material_t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.fragment_material_t3, "field 't3'");
    target.t3 = finder.castView(view, R.id.fragment_material_t3, "field 't3'");
    // The same OnClick handler serves all five views and tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.txt_transfers_record, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_material_query, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_material_transfer, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_material_callback, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ya_jin, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the four fields are cleared because the click views are not stored on the target; after
   * this, responseMaterialMessage must not run on the unbound fragment.
   */
  @Override public void unbind(T target) {
    target.all = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
  }
}
