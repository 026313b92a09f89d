/*
 * Connects MaterialTransfersFragment to its layout. bind looks up four required views by id, casts
 * them into the fragment's fields and routes confirm-button clicks to the fragment's OnClick;
 * unbind clears those fields.
 */
package com.velvolor.possummary.module.material.transfer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MaterialTransfersFragment$$ViewBinder<T extends com.velvolor.possummary.module.material.transfer.MaterialTransfersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_layout, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.type_list, "field 'mTypeList'");
    target.mTypeList = finder.castView(view, R.id.type_list, "field 'mTypeList'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.txt_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // confirm reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the button.
    target.mTab = null;
    target.mTypeList = null;
    target.mViewPager = null;
    target.mNum = null;
  }
}
