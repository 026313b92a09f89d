/*
 * Wires InputCertificationFragment to its layout for ButterKnife. bind looks up four required
 * views by id and stores the two text fields and two image views on the target. Clicks on both
 * images, the submit text and the scan icon all go to the target's single OnClick handler, which
 * switches on the view id. unbind clears only the four stored fields and leaves the click
 * listeners on the views.
 */
package com.velvolor.possummary.module.certification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class InputCertificationFragment$$ViewBinder<T extends com.velvolor.possummary.module.certification.InputCertificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_id_card, "field 'edtIdCard'");
    target.edtIdCard = finder.castView(view, R.id.edt_id_card, "field 'edtIdCard'");
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'OnClick'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Submit and scan are only clicked, never stored, so they get a listener but no field and are
    // left out of unbind.
    view = finder.findRequiredView(source, R.id.txt_submit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan_id, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtName = null;
    target.edtIdCard = null;
    target.imgFace = null;
    target.imgBack = null;
  }
}
