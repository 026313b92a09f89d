/*
 * Links PayFragment's view fields to views found by id in its layout, and sends clicks on the
 * confirm button, the coupon row and the agreement text to the fragment's OnClick. bind must run
 * before the fragment touches any of these fields, and unbind sets them back to null.
 * findRequiredView fails with the given description when an id is absent from the layout.
 * DebouncingOnClickListener drops a click that arrives right after another one.
 */
package com.velvolor.possummary.module.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class PayFragment$$ViewBinder<T extends PayFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local view is reused for every lookup, so each listener is attached to the view just
		// found, before the next lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
		target.txt_amount = finder.castView(view, R.id.txt_amount, "field 'txt_amount'");
		view = finder.findRequiredView(source, R.id.txt_amount_des, "field 'txt_amount_des'");
		target.txt_amount_des = finder.castView(view, R.id.txt_amount_des, "field 'txt_amount_des'");
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
		target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recycle_view_bank_list, "field 'recycle_view_bank_list'");
		target.recycle_view_bank_list = finder.castView(view, R.id.recycle_view_bank_list, "field 'recycle_view_bank_list'");
		view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'OnClick'");
		target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
		target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
		view = finder.findRequiredView(source, R.id.ll_operation_agreement, "field 'llOperationAgreement'");
		target.llOperationAgreement = finder.castView(view, R.id.ll_operation_agreement, "field 'llOperationAgreement'");
		view = finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'mCbAgreement'");
		target.mCbAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'mCbAgreement'");
		// The agreement text is only needed for its click, so no field receives it.
		view = finder.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	/**
	 * Only the eight fields are cleared; the listeners set in bind are not removed here.
	 */
	@Override public void unbind(T target) {
		target.txt_amount = null;
		target.txt_amount_des = null;
		target.btn_confirm = null;
		target.recycle_view_bank_list = null;
		target.llCoupon = null;
		target.mTvDiscount = null;
		target.llOperationAgreement = null;
		target.mCbAgreement = null;
	}
}
