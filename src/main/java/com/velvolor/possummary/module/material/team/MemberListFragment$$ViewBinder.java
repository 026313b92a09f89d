/*
 * Connects MemberListFragment to its layout by finding the register, account and real-name text
 * boxes by id and storing them in the fragment's fields, and by routing clicks on the OK button to
 * the fragment's OnClick. unbind clears the three field references.
 */
package com.velvolor.possummary.module.material.team;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MemberListFragment$$ViewBinder<T extends MemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description of the field that needs the view, so a missing id
    // can be reported by that name.
    view = finder.findRequiredView(source, R.id.et_register_num, "field 'etRegisterNum'");
    target.etRegisterNum = finder.castView(view, R.id.et_register_num, "field 'etRegisterNum'");
    view = finder.findRequiredView(source, R.id.et_account_num, "field 'etAccountNum'");
    target.etAccountNum = finder.castView(view, R.id.et_account_num, "field 'etAccountNum'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'OnClick'");
    // The debouncing listener passes the click to OnClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener is not removed here, only the stored text-box references.
    target.etRegisterNum = null;
    target.etAccountNum = null;
    target.etRealName = null;
  }
}
