/*
 * Wires TeamFragment to its layout through ButterKnife: bind looks up each required view in
 * source, casts it into the matching fragment field and attaches debounced click listeners that
 * forward to onClick or onTab, and unbind clears those fields again. bind must run before
 * TeamFragment touches any of its views. After unbind the fields are null, which is why
 * TeamFragment's refreshComplete checks them for null.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class TeamFragment$$ViewBinder<T extends TeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names this description when the id is absent
    // from source, so every id bound here must exist in the inflated layout; castView does the
    // same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // Back icon clicks go to onClick; DebouncingOnClickListener drops a click that arrives before
    // the previous one has been handled, so rapid double taps produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.my_order_tab_layout, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.my_order_tab_layout, "field 'mTab'");
    // The for-me tab is both a field and an onTab target; it is also the last entry of mTxtTypes
    // below.
    view = finder.findRequiredView(source, R.id.order_tab_for_me, "field 'mTxtForMe' and method 'onTab'");
    target.mTxtForMe = finder.castView(view, R.id.order_tab_for_me, "field 'mTxtForMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_order_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    // The five status tabs get only click listeners here; their fields come from the mTxtTypes
    // array.
    view = finder.findRequiredView(source, R.id.my_order_tab_all, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_tab_payment, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_tab_cancel, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_tab_delivery, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_tab_done, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    // The transfer tab gets an onTab listener but is not part of mTxtTypes, so TeamFragment
    // reaches it only as the clicked view.
    view = finder.findRequiredView(source, R.id.my_order_tab_trans, "method 'onTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab(clicked);
      }
    });
    // The array keeps the listed order: index 0 is the all tab, which TeamFragment uses as the
    // first focus and as the tab it falls back to, and index 5 is the for-me tab.
    target.mTxtTypes = ButterKnife.Finder.arrayOf(
      finder.<TextView>findRequiredView(source, R.id.my_order_tab_all, "field 'mTxtTypes'"), 
      finder.<TextView>findRequiredView(source, R.id.my_order_tab_payment, "field 'mTxtTypes'"), 
      finder.<TextView>findRequiredView(source, R.id.my_order_tab_cancel, "field 'mTxtTypes'"), 
      finder.<TextView>findRequiredView(source, R.id.my_order_tab_delivery, "field 'mTxtTypes'"), 
      finder.<TextView>findRequiredView(source, R.id.my_order_tab_done, "field 'mTxtTypes'"), 
      finder.<TextView>findRequiredView(source, R.id.order_tab_for_me, "field 'mTxtTypes'")
    );
  }

  @Override
  public void unbind(T target) {
    // Each field set by bind is nulled so the fragment stops referencing the views; the click
    // listeners stay attached to the views themselves.
    target.mBack = null;
    target.mTitle = null;
    target.mTab = null;
    target.mTxtForMe = null;
    target.mViewPager = null;
    target.jdly_pull_up = null;
    target.img_no_data = null;
    target.mTxtTypes = null;
  }
}
