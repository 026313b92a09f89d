/*
 * Binds a register fragment's fields and click handling to its inflated layout. bind takes a view
 * source, finds each required view by id and casts it into the matching field of the target. For
 * each clickable view it attaches a listener that passes the clicked view to the target's single
 * OnClick method, which switches on the id. unbind later clears the same eleven fields, so bind
 * must run before the fields are read, and unbind only once they are no longer needed.
 */
package com.velvolor.possummary.module.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * The type parameter lets this binder serve any subclass of RegisterFragment, since only that
 * class's package-visible fields and its OnClick method are touched.
 */
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the given description when the view is absent from
   * the layout, so a layout missing any of these ids stops binding instead of leaving a null
   * field. castView then converts the view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, but each listener captures the final target and not
    // this variable, so reassigning it does not change listeners made earlier.
    View view;
    view = finder.findRequiredView(source, R.id.register_name, "field 'register_name'");
    target.register_name = finder.castView(view, R.id.register_name, "field 'register_name'");
    view = finder.findRequiredView(source, R.id.register_cardnumber, "field 'register_cardnumber'");
    target.register_cardnumber = finder.castView(view, R.id.register_cardnumber, "field 'register_cardnumber'");
    view = finder.findRequiredView(source, R.id.register_istacitly, "field 'register_istacitly' and method 'OnClick'");
    target.register_istacitly = finder.castView(view, R.id.register_istacitly, "field 'register_istacitly'");
    // DebouncingOnClickListener drops clicks that come too quickly after another one. doClick
    // passes the clicked view itself, so OnClick can tell which control fired by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_idnumber, "field 'register_idnumber'");
    target.register_idnumber = finder.castView(view, R.id.register_idnumber, "field 'register_idnumber'");
    view = finder.findRequiredView(source, R.id.register_phone_number, "field 'register_phone_number'");
    target.register_phone_number = finder.castView(view, R.id.register_phone_number, "field 'register_phone_number'");
    view = finder.findRequiredView(source, R.id.register_verification, "field 'register_verification'");
    target.register_verification = finder.castView(view, R.id.register_verification, "field 'register_verification'");
    view = finder.findRequiredView(source, R.id.register_get_verification, "field 'register_get_verification' and method 'OnClick'");
    target.register_get_verification = finder.castView(view, R.id.register_get_verification, "field 'register_get_verification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_invitation_code, "field 'register_invitation_code'");
    target.register_invitation_code = finder.castView(view, R.id.register_invitation_code, "field 'register_invitation_code'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
    target.edt_password = finder.castView(view, R.id.edt_password, "field 'edt_password'");
    view = finder.findRequiredView(source, R.id.new_password_visibility, "field 'new_password_visibility' and method 'OnClick'");
    target.new_password_visibility = finder.castView(view, R.id.new_password_visibility, "field 'new_password_visibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agree_agreement, "field 'register_agree_agreement'");
    target.register_agree_agreement = finder.castView(view, R.id.register_agree_agreement, "field 'register_agree_agreement'");
    // From here on the views get only a click listener and no field, which is why unbind does not
    // touch them.
    view = finder.findRequiredView(source, R.id.img_scan_cardnumber, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan_idnumber, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_privacy_agreement, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the eleven bound fields so the fragment stops holding its views; the click listeners set
   * in bind stay on the views. Any fragment code that can run after this must check these fields
   * for null, as the OCR callbacks do.
   */
  @Override
  public void unbind(T target) {
    target.register_name = null;
    target.register_cardnumber = null;
    target.register_istacitly = null;
    target.register_idnumber = null;
    target.register_phone_number = null;
    target.register_verification = null;
    target.register_get_verification = null;
    target.register_invitation_code = null;
    target.edt_password = null;
    target.new_password_visibility = null;
    target.register_agree_agreement = null;
  }
}
