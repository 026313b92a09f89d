/*
 * Connects HomePageFragment to its inflated layout following ButterKnife's ViewBinder contract.
 * bind looks up each view by id in the given source and casts it to the field's type. It then
 * assigns eight fragment fields and hangs a debouncing click listener on four more views, each
 * forwarding to the fragment's single onClick. unbind clears the eight fields again. It leaves the
 * click listeners on their views.
 */
package com.velvolor.possummary.module.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with the quoted field or
    // method text if the id is absent from the layout, so every id listed here must exist.
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    // castView converts to the field's declared type, such as JdRefreshLayout or Banner. A view of
    // another class fails here rather than later at use.
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.txt_pointbalance, "field 'txt_pointbalance'");
    target.txt_pointbalance = finder.castView(view, R.id.txt_pointbalance, "field 'txt_pointbalance'");
    view = finder.findRequiredView(source, R.id.txt_walletbalance, "field 'txt_walletbalance'");
    target.txt_walletbalance = finder.castView(view, R.id.txt_walletbalance, "field 'txt_walletbalance'");
    view = finder.findRequiredView(source, R.id.tv_month_rebate, "field 'tv_month_rebate'");
    target.tv_month_rebate = finder.castView(view, R.id.tv_month_rebate, "field 'tv_month_rebate'");
    view = finder.findRequiredView(source, R.id.tv_day_rebate, "field 'tv_day_rebate'");
    target.tv_day_rebate = finder.castView(view, R.id.tv_day_rebate, "field 'tv_day_rebate'");
    view = finder.findRequiredView(source, R.id.txt_notice, "field 'txt_notice'");
    target.txt_notice = finder.castView(view, R.id.txt_notice, "field 'txt_notice'");
    view = finder.findRequiredView(source, R.id.recycler_view_module, "field 'mRecyclerViewModule'");
    target.mRecyclerViewModule = finder.castView(view, R.id.recycler_view_module, "field 'mRecyclerViewModule'");
    // The four clickable views share target.onClick. The fragment tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.txt_more, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_honor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_earnings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_customer_equity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * After unbind the fragment's bound fields are null. Code in the fragment that may run later
   * must test them before use.
   */
  @Override
  public void unbind(T target) {
    target.jdly_pull_up = null;
    target.mBanner = null;
    target.txt_pointbalance = null;
    target.txt_walletbalance = null;
    target.tv_month_rebate = null;
    target.tv_day_rebate = null;
    target.txt_notice = null;
    target.mRecyclerViewModule = null;
  }
}
