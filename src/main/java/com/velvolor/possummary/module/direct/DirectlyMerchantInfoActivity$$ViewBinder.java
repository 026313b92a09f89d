/*
 * Binds the views of a DirectlyMerchantInfoActivity to its fields and sends clicks on two
 * remark-edit frames to its OnClick method. bind looks up each view by id through the Finder,
 * casts it to the field's declared type and assigns it. The two frames get debounced listeners
 * that pass the clicked view on, so OnClick can tell them apart by id. unbind clears the ten view
 * fields but leaves the click listeners on the views. bind has to run before the activity reads
 * any of these fields.
 */
package com.velvolor.possummary.module.direct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ActionBarTitle;

public class DirectlyMerchantInfoActivity$$ViewBinder<T extends DirectlyMerchantInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up inside source, which may be an activity or a view. The
    // quoted text names the field in the error raised when the layout lacks that id, so a missing
    // view fails here instead of as a later null.
    view = finder.findRequiredView(source, R.id.abt, "field 'abtTitle'");
    // castView casts the found view to the field's declared type, here ActionBarTitle, and reports
    // a mismatch using the same field description.
    target.abtTitle = finder.castView(view, R.id.abt, "field 'abtTitle'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'");
    target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
    view = finder.findRequiredView(source, R.id.tv_merchant_code, "field 'tvMerchantCode'");
    target.tvMerchantCode = finder.castView(view, R.id.tv_merchant_code, "field 'tvMerchantCode'");
    view = finder.findRequiredView(source, R.id.tv_bind_time, "field 'tvBindTime'");
    target.tvBindTime = finder.castView(view, R.id.tv_bind_time, "field 'tvBindTime'");
    view = finder.findRequiredView(source, R.id.tv_activate_time, "field 'tvActivateTime'");
    target.tvActivateTime = finder.castView(view, R.id.tv_activate_time, "field 'tvActivateTime'");
    view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
    target.tvRegisterTime = finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
    view = finder.findRequiredView(source, R.id.tv_device_code, "field 'tvDeviceCode'");
    target.tvDeviceCode = finder.castView(view, R.id.tv_device_code, "field 'tvDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_pos_type, "field 'tvPosType'");
    target.tvPosType = finder.castView(view, R.id.tv_pos_type, "field 'tvPosType'");
    view = finder.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName'");
    target.tvRemarkName = finder.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'");
    view = finder.findRequiredView(source, R.id.tv_remark_phone, "field 'tvRemarkPhone'");
    target.tvRemarkPhone = finder.castView(view, R.id.tv_remark_phone, "field 'tvRemarkPhone'");
    // Both remark frames call the same OnClick. DebouncingOnClickListener drops a second tap that
    // arrives while a click is still being handled, so a double tap opens only one dialog.
    view = finder.findRequiredView(source, R.id.fl_update_name, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_update_phone, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in bind stay attached to their
    // views and keep a reference to target until those views are released.
    target.abtTitle = null;
    target.tvMerchantName = null;
    target.tvMerchantCode = null;
    target.tvBindTime = null;
    target.tvActivateTime = null;
    target.tvRegisterTime = null;
    target.tvDeviceCode = null;
    target.tvPosType = null;
    target.tvRemarkName = null;
    target.tvRemarkPhone = null;
  }
}
