/*
 * Connects MaterialBindFragment's annotated fields and handlers to the views of its inflated
 * layout through ButterKnife. bind looks up the status text, the two input fields and the bind
 * button, stores them in the fragment's package-visible fields, and registers the text-change and
 * click listeners; unbind clears the fields again. bind must run before the fragment touches any
 * of the four fields, or they are still null.
 */
package com.velvolor.possummary.module.material.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * 划拨中的拦截
 */
public class MaterialBindFragment$$ViewBinder<T extends MaterialBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error that ButterKnife raises when this view is
    // missing from the layout, naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.tv_is_bind, "field 'tvIsBind'");
    target.tvIsBind = finder.castView(view, R.id.tv_is_bind, "field 'tvIsBind'");
    view = finder.findRequiredView(source, R.id.et_machine_user, "field 'etMachineUser' and method 'OnTextChanged'");
    target.etMachineUser = finder.castView(view, R.id.et_machine_user, "field 'etMachineUser'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_machine_code, "field 'etMachineCode' and method 'OnTextChanged'");
    target.etMachineCode = finder.castView(view, R.id.et_machine_code, "field 'etMachineCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches the
    // fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views; the listeners added in
    // bind stay attached to the views themselves.
    target.tvIsBind = null;
    target.etMachineUser = null;
    target.etMachineCode = null;
    target.btnBind = null;
  }
}
