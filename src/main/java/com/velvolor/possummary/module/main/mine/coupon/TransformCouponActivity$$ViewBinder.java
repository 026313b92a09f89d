/*
 * Binds the two views of TransformCouponActivity from its layout: bind looks up each required id,
 * casts it and stores it in the activity's field, and unbind sets both fields back to null so the
 * activity no longer holds the views.
 */
package com.velvolor.possummary.module.main.mine.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class TransformCouponActivity$$ViewBinder<T extends TransformCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_other_username, "field 'mEditOtherAccount'");
    target.mEditOtherAccount = finder.castView(view, R.id.edit_other_username, "field 'mEditOtherAccount'");
    view = finder.findRequiredView(source, R.id.btn_transform_coupon, "field 'btnTransFormCoupon'");
    target.btnTransFormCoupon = finder.castView(view, R.id.btn_transform_coupon, "field 'btnTransFormCoupon'");
  }

  @Override public void unbind(T target) {
    target.mEditOtherAccount = null;
    target.btnTransFormCoupon = null;
  }
}
