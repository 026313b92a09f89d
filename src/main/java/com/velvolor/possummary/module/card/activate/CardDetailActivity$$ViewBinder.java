/*
 * Connects CardDetailActivity's six display fields to the views in its layout and sends clicks on
 * the back and promote views to the activity's onClick. unbind clears the fields again.
 */
package com.velvolor.possummary.module.card.activate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.CircleImageView;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent from the layout, and castView checks the view
    // against each field's declared type, such as CircleImageView for the icon.
    view = finder.findRequiredView(source, R.id.iv_card_icon, "field 'mIv_card_icon'");
    target.mIv_card_icon = finder.castView(view, R.id.iv_card_icon, "field 'mIv_card_icon'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'mTv_card_name'");
    target.mTv_card_name = finder.castView(view, R.id.tv_card_name, "field 'mTv_card_name'");
    view = finder.findRequiredView(source, R.id.tv_card_desc, "field 'mTv_card_desc'");
    target.mTv_card_desc = finder.castView(view, R.id.tv_card_desc, "field 'mTv_card_desc'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'mTv_award'");
    target.mTv_award = finder.castView(view, R.id.tv_award, "field 'mTv_award'");
    view = finder.findRequiredView(source, R.id.tv_card_rules, "field 'mTv_card_rules'");
    target.mTv_card_rules = finder.castView(view, R.id.tv_card_rules, "field 'mTv_card_rules'");
    view = finder.findRequiredView(source, R.id.tv_no_city, "field 'mTv_no_city'");
    target.mTv_no_city = finder.castView(view, R.id.tv_no_city, "field 'mTv_no_city'");
    // The back view and the promote view both call the same onClick, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not start
    // two promote screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_promote, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the click listeners stay attached to their views.
    target.mIv_card_icon = null;
    target.mTv_card_name = null;
    target.mTv_card_desc = null;
    target.mTv_award = null;
    target.mTv_card_rules = null;
    target.mTv_no_city = null;
  }
}
