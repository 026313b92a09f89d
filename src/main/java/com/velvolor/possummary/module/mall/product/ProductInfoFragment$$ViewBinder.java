/*
 * Binds each ProductInfoFragment view field to its layout id and routes clicks to the fragment's
 * onClick or onTab. bind looks up every view in source, casts it to the field's type and, for
 * clickable ids, attaches a debounced listener. unbind nulls the same fields afterwards. Every
 * field the fragment marks with @Bind, and every id named in its @OnClick lists, has to appear
 * here, or the fragment will read a null field or miss clicks.
 */
package com.velvolor.possummary.module.mall.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.youth.banner.Banner;

/**
 * Generic over T so a subclass of ProductInfoFragment can be bound with the same code.
 */
public class ProductInfoFragment$$ViewBinder<T extends com.velvolor.possummary.module.mall.product.ProductInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the inflated layout makes findRequiredView fail and ends binding, and the
   * text argument names the field or method in that failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // View lookups and casts are done one id at a time, reusing the local view for each id.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.view_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.product_info_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_info_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.product_info_name_exchange_icon, "field 'product_info_name_exchange_icon'");
    target.product_info_name_exchange_icon = finder.castView(view, R.id.product_info_name_exchange_icon, "field 'product_info_name_exchange_icon'");
    view = finder.findRequiredView(source, R.id.product_info_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.product_info_price, "field 'mProductPrice'");
    // This id serves both a field and a click method, so its view gets the listener right after
    // the field is set.
    view = finder.findRequiredView(source, R.id.product_info_sum_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.product_info_sum_add, "field 'mAdd'");
    // DebouncingOnClickListener drops taps that come in too fast after one another, so a quick
    // double tap on add or buy is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_sum, "field 'mSum'");
    target.mSum = finder.castView(view, R.id.product_sum, "field 'mSum'");
    view = finder.findRequiredView(source, R.id.product_info_sum_sub, "field 'mSub' and method 'onClick'");
    target.mSub = finder.castView(view, R.id.product_info_sum_sub, "field 'mSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_info_buy, "field 'mBuy' and method 'onClick'");
    target.mBuy = finder.castView(view, R.id.product_info_buy, "field 'mBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_info_dsp, "field 'mDsp'");
    target.mDsp = finder.castView(view, R.id.product_info_dsp, "field 'mDsp'");
    view = finder.findRequiredView(source, R.id.ll_exchange, "field 'mLayExchange'");
    target.mLayExchange = finder.castView(view, R.id.ll_exchange, "field 'mLayExchange'");
    view = finder.findRequiredView(source, R.id.rl_exchange, "field 'mRlExchange' and method 'onClick'");
    target.mRlExchange = finder.castView(view, R.id.rl_exchange, "field 'mRlExchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exchange_value, "field 'mTvExchangeValue'");
    target.mTvExchangeValue = finder.castView(view, R.id.tv_exchange_value, "field 'mTvExchangeValue'");
    view = finder.findRequiredView(source, R.id.iv_to_select, "field 'mIvIndicate'");
    target.mIvIndicate = finder.castView(view, R.id.iv_to_select, "field 'mIvIndicate'");
    // The three tab ids get only the onTab listener here; as fields they are collected into mTabs
    // at the end.
    view = finder.findRequiredView(source, R.id.tv_exchange_from_hq, "method 'onTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exchange_from_yunying, "method 'onTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exchange_from_mengyou, "method 'onTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTab(p0);
        }
      });
    // Array order decides the tab indexes: 0 is hq, 1 is yunying and 2 is mengyou, and the
    // fragment's mTabs[1] default depends on this order.
    target.mTabs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_exchange_from_hq, "field 'mTabs'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_exchange_from_yunying, "field 'mTabs'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_exchange_from_mengyou, "field 'mTabs'"));
  }

  /**
   * Drops every field set by bind so the fragment does not keep views after they are torn down.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.mScrollView = null;
    target.mProductName = null;
    target.product_info_name_exchange_icon = null;
    target.mProductPrice = null;
    target.mAdd = null;
    target.mSum = null;
    target.mSub = null;
    target.mBuy = null;
    target.mDsp = null;
    target.mLayExchange = null;
    target.mRlExchange = null;
    target.mTvExchangeValue = null;
    target.mIvIndicate = null;
    target.mTabs = null;
  }
}
