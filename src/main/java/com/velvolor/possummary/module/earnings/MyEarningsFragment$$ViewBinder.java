/*
 * Connects a MyEarningsFragment to its inflated views. bind looks up each required view by
 * resource id in source, casts it to the field's type and stores it on the target. It then gives
 * four more views a click listener that forwards to the target's single onClick. unbind nulls the
 * same view fields. bind must run before the fragment touches any of these fields, and unbind
 * after its views are gone.
 */
package com.velvolor.possummary.module.earnings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MyEarningsFragment$$ViewBinder<T extends com.velvolor.possummary.module.earnings.MyEarningsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference, reused for every lookup in turn.
    View view;
    // A required lookup fails at once with an error naming the field (here "field
    // 'mine_big_avatar'") if the layout lacks the id. A dropped id therefore surfaces here, not as
    // a later null.
    view = finder.findRequiredView(source, R.id.mine_big_avatar, "field 'mine_big_avatar'");
    target.mine_big_avatar = finder.castView(view, R.id.mine_big_avatar, "field 'mine_big_avatar'");
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mine_name'");
    target.mine_name = finder.castView(view, R.id.mine_name, "field 'mine_name'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rb_day, "field 'rb_day'");
    target.rb_day = finder.castView(view, R.id.rb_day, "field 'rb_day'");
    view = finder.findRequiredView(source, R.id.txt_current_date, "field 'txt_current_date'");
    target.txt_current_date = finder.castView(view, R.id.txt_current_date, "field 'txt_current_date'");
    view = finder.findRequiredView(source, R.id.recycle_view_able_profit, "field 'recycle_view_able_profit'");
    target.recycle_view_able_profit = finder.castView(view, R.id.recycle_view_able_profit, "field 'recycle_view_able_profit'");
    view = finder.findRequiredView(source, R.id.recycle_view_my_earning, "field 'recycle_view_my_earning'");
    target.recycle_view_my_earning = finder.castView(view, R.id.recycle_view_my_earning, "field 'recycle_view_my_earning'");
    // mLevelBg is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.mine_level_bg, "field 'mLevelBg'");
    target.mLevelBg = view;
    view = finder.findRequiredView(source, R.id.mine_level, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.mine_level, "field 'mLevel'");
    // These four ids are described as "method 'onClick'" because no field keeps them. Each is only
    // given a listener, and all four route to the same target method.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // The ButterKnife debouncing listener ignores a repeat click that arrives before the previous
    // one is cleared. A fast double tap therefore runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_last, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_honor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mine_big_avatar = null;
    target.mine_name = null;
    target.txt_date = null;
    target.txt_total = null;
    target.radio_group = null;
    target.rb_day = null;
    target.txt_current_date = null;
    target.recycle_view_able_profit = null;
    target.recycle_view_my_earning = null;
    target.mLevelBg = null;
    target.mLevel = null;
  }
}
