/*
 * Connects the withdrawal success screen's layout views to the matching activity fields and click
 * handler. bind looks up each required view by id in the source, casts it and stores it in the
 * target's field. It then gives the complete button a debouncing listener that forwards to
 * target.onClick. unbind later clears the five text fields.
 */
package com.velvolor.possummary.module.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class WithdrawalSuccessActivity$$ViewBinder<T extends WithdrawalSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.txt_withdrawNo, "field 'txt_withdrawNo'");
    target.txt_withdrawNo = finder.castView(view, R.id.txt_withdrawNo, "field 'txt_withdrawNo'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
    target.txt_amount = finder.castView(view, R.id.txt_amount, "field 'txt_amount'");
    view = finder.findRequiredView(source, R.id.txt_accountTypeName, "field 'txt_accountTypeName'");
    target.txt_accountTypeName = finder.castView(view, R.id.txt_accountTypeName, "field 'txt_accountTypeName'");
    view = finder.findRequiredView(source, R.id.txt_accountNumber, "field 'txt_accountNumber'");
    target.txt_accountNumber = finder.castView(view, R.id.txt_accountNumber, "field 'txt_accountNumber'");
    view = finder.findRequiredView(source, R.id.txt_createTime, "field 'txt_createTime'");
    target.txt_createTime = finder.castView(view, R.id.txt_createTime, "field 'txt_createTime'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    // The debouncing listener drops a click that follows too closely after another, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from keeping references to views after it is unbound.
    target.txt_withdrawNo = null;
    target.txt_amount = null;
    target.txt_accountTypeName = null;
    target.txt_accountNumber = null;
    target.txt_createTime = null;
  }
}
