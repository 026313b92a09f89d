/*
 * ButterKnife binder for SelectExchangeActivity. bind looks up the account EditText and the
 * confirm Button in the source and stores them in the activity's package-visible fields, and
 * unbind sets both fields back to null. findRequiredView fails if either id is missing from the
 * layout.
 */
package com.velvolor.possummary.module.mall.product;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvolor.possummary.R;

public class SelectExchangeActivity$$ViewBinder<T extends SelectExchangeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_user_account, "field 'mUserAccount'");
    target.mUserAccount = finder.castView(view, R.id.edit_user_account, "field 'mUserAccount'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override public void unbind(T target) {
    target.mUserAccount = null;
    target.btnConfirm = null;
  }
}
