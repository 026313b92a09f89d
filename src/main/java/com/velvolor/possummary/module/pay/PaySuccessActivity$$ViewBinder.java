/*
 * Connects PaySuccessActivity's six TextView fields to views found in the given source and sends
 * clicks on the complete button to the activity's onClick. bind must run before the activity reads
 * those fields. unbind sets all six back to null, while the button's listener stays on the view.
 */
package com.velvolor.possummary.module.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class PaySuccessActivity$$ViewBinder<T extends com.velvolor.possummary.module.pay.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is missing, and castView
    // converts the found view to the field's declared type.
    target.txt_orderNo = finder.castView((View) finder.findRequiredView(source, R.id.txt_orderNo, "field 'txt_orderNo'"), R.id.txt_orderNo, "field 'txt_orderNo'");
    target.txt_goodsMoney = finder.castView((View) finder.findRequiredView(source, R.id.txt_goodsMoney, "field 'txt_goodsMoney'"), R.id.txt_goodsMoney, "field 'txt_goodsMoney'");
    target.txt_payType = finder.castView((View) finder.findRequiredView(source, R.id.txt_payType, "field 'txt_payType'"), R.id.txt_payType, "field 'txt_payType'");
    target.txt_name = finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
    target.txt_mobile = finder.castView((View) finder.findRequiredView(source, R.id.txt_mobile, "field 'txt_mobile'"), R.id.txt_mobile, "field 'txt_mobile'");
    target.txt_address = finder.castView((View) finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'"), R.id.txt_address, "field 'txt_address'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_orderNo = null;
    target.txt_goodsMoney = null;
    target.txt_payType = null;
    target.txt_name = null;
    target.txt_mobile = null;
    target.txt_address = null;
  }
}
