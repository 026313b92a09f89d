/*
 * Binds the views of a GoPromotionActivity to its fields and sends clicks on its confirm button
 * and its get-code text to its OnClick method. bind finds each required view by id, casts it to
 * the field's type and assigns it. unbind clears the five view fields.
 */
package com.velvolor.possummary.module.direct;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ActionBarTitle;

public class GoPromotionActivity$$ViewBinder<T extends GoPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abt, "field 'abtTitle'");
    target.abtTitle = finder.castView(view, R.id.abt, "field 'abtTitle'");
    view = finder.findRequiredView(source, R.id.tv_machine_sn, "field 'tvMachineSN'");
    target.tvMachineSN = finder.castView(view, R.id.tv_machine_sn, "field 'tvMachineSN'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'edtPhoneNum'");
    target.edtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field 'edtPhoneNum'");
    // The id is txt_pwd but the field is edtPwd. Both are needed as written: the id must exist in
    // the layout and the field in the activity.
    view = finder.findRequiredView(source, R.id.txt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.txt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.txt_msg_code, "field 'edtMsgCode'");
    target.edtMsgCode = finder.castView(view, R.id.txt_msg_code, "field 'edtMsgCode'");
    // Both clickable views share one debounced OnClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_msg_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on their views.
    target.abtTitle = null;
    target.tvMachineSN = null;
    target.edtPhoneNum = null;
    target.edtPwd = null;
    target.edtMsgCode = null;
  }
}
