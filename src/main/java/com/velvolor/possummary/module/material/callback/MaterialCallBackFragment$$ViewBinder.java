/*
 * Connects the fragment's layout to its fields and handlers. It looks up the two number inputs,
 * the count text and the tip text by id. It hooks an after-text-changed listener on each input
 * that calls the fragment's range recalculation. It sends confirm-button clicks through a
 * debouncing listener. bind must run before the fragment reads any of these fields. unbind clears
 * only the four view fields and leaves the listeners attached to their views.
 */
package com.velvolor.possummary.module.material.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MaterialCallBackFragment$$ViewBinder<T extends com.velvolor.possummary.module.material.callback.MaterialCallBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and this description string names
    // the field and method in that failure.
    view = finder.findRequiredView(source, R.id.callback_start, "field 'callbackStart' and method 'onAfterTextChange'");
    target.callbackStart = finder.castView(view, R.id.callback_start, "field 'callbackStart'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(
        Editable editable
      ) {
        target.onAfterTextChange(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    // Same wiring as the start field, but it calls the end-field handler, so each input
    // recalculates from its own side.
    view = finder.findRequiredView(source, R.id.callback_end, "field 'callbackEnd' and method 'onAfterTextChanges'");
    target.callbackEnd = finder.castView(view, R.id.callback_end, "field 'callbackEnd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(
        Editable editable
      ) {
        target.onAfterTextChanges(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
    target.txtNum = finder.castView(view, R.id.txt_num, "field 'txtNum'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The button has no field of its own; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button's click listener is not removed here; only the field references are released.
    target.callbackStart = null;
    target.callbackEnd = null;
    target.txtNum = null;
    target.tvTip = null;
  }
}
