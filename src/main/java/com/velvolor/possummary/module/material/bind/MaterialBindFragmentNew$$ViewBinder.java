/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each view by id in
 * the source and casts it into the matching field. For the merchant text, scan icon, bind button
 * and back area, it routes clicks to the target's single onClick, which then switches on the view
 * id. unbind releases the field references afterwards.
 */
package com.velvolor.possummary.module.material.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MaterialBindFragmentNew$$ViewBinder<T extends MaterialBindFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, if the id is absent from the layout, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_my_merchant, "field 'tvMyMerchant' and method 'onClick'");
    target.tvMyMerchant = finder.castView(view, R.id.tv_my_merchant, "field 'tvMyMerchant'");
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_device_num, "field 'etMachineNum'");
    target.etMachineNum = finder.castView(view, R.id.edt_device_num, "field 'etMachineNum'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.edt_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is only wired for clicks; no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMyMerchant = null;
    target.etMachineNum = null;
    target.ivScan = null;
    target.etAccount = null;
    target.btnBind = null;
  }
}
