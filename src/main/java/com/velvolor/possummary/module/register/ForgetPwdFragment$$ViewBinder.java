/*
 * Attaches ForgetPwdFragment's nine view fields to views in the given source. It wires four of
 * them to the fragment's onClick: the back icon, the get-code text, the password visibility icon
 * and the commit button. The fragment's fields are null until bind runs. unbind clears all nine
 * but leaves the click listeners on the views.
 */
package com.velvolor.possummary.module.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ForgetPwdFragment$$ViewBinder<T extends com.velvolor.possummary.module.register.ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For a view that is both a field and a click target, one lookup serves both: the view is cast
    // into the field and then given the listener.
    view = (View) finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
    // A required lookup fails with the quoted description when the layout lacks that id, so every
    // one of these ids must exist in the fragment's layout.
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'"), R.id.abr_center_text, "field 'mTitle'");
    target.mForgetId = finder.castView((View) finder.findRequiredView(source, R.id.forget_old_id, "field 'mForgetId'"), R.id.forget_old_id, "field 'mForgetId'");
    target.mPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.forget_phone_number, "field 'mPhoneNumber'"), R.id.forget_phone_number, "field 'mPhoneNumber'");
    target.mVerification = finder.castView((View) finder.findRequiredView(source, R.id.forget_verification, "field 'mVerification'"), R.id.forget_verification, "field 'mVerification'");
    view = (View) finder.findRequiredView(source, R.id.forget_get_verification, "field 'mGetVerification' and method 'onClick'");
    target.mGetVerification = finder.castView(view, R.id.forget_get_verification, "field 'mGetVerification'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNewPwd = finder.castView((View) finder.findRequiredView(source, R.id.forget_phone_new_pwd, "field 'mNewPwd'"), R.id.forget_phone_new_pwd, "field 'mNewPwd'");
    view = (View) finder.findRequiredView(source, R.id.new_password_visibility, "field 'mImgPasswordCancel' and method 'onClick'");
    target.mImgPasswordCancel = finder.castView(view, R.id.new_password_visibility, "field 'mImgPasswordCancel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.forget_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.forget_commit, "field 'mCommit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * After unbind each field is null, so the fragment must not touch them again.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mForgetId = null;
    target.mPhoneNumber = null;
    target.mVerification = null;
    target.mGetVerification = null;
    target.mNewPwd = null;
    target.mImgPasswordCancel = null;
    target.mCommit = null;
  }
}
