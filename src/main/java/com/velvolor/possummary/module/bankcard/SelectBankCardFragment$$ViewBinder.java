/*
 * Wires the fragment's annotated fields and click method to views found in the given source. bind
 * looks up each required view by id and casts it into the matching field. The back icon and the
 * add-card button both route to onClicks through DebouncingOnClickListener, which drops repeat
 * taps that arrive in quick succession. unbind nulls the four view fields but leaves the click
 * listeners on the views.
 */
package com.velvolor.possummary.module.bankcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class SelectBankCardFragment$$ViewBinder<T extends SelectBankCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClicks'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'"), R.id.abr_center_text, "field 'mTitle'");
    target.jdly_pull_up = finder.castView(finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'"), R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.mList = finder.castView(finder.findRequiredView(source, R.id.select_bank_card_list, "field 'mList'"), R.id.select_bank_card_list, "field 'mList'");
    // The add-card button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.add_new_bank_card, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.jdly_pull_up = null;
    target.mList = null;
  }
}
