/*
 * Binds ProductBuyFragment's annotated view fields to views in the inflated layout. Clicks on the
 * back icon, both address areas and the confirm button are routed to the fragment's onClick, and
 * unbind sets the fields back to null. Every lookup uses findRequiredView, so a layout lacking any
 * of these ids fails at bind time with the given field description.
 */
package com.velvolor.possummary.module.mall.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * Generic over T so a subclass of the fragment can use the same binder. It writes the fragment's
 * fields directly, so those bound fields cannot be private.
 */
public class ProductBuyFragment$$ViewBinder<T extends ProductBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // DebouncingOnClickListener ignores further clicks until the previous one has been dispatched,
    // which limits a double tap to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    // Shown when no address is known. A click asks the presenter for the address list.
    view = finder.findRequiredView(source, R.id.product_buy_add_address_layout, "field 'mAddAddressLayout' and method 'onClick'");
    target.mAddAddressLayout = finder.castView(view, R.id.product_buy_add_address_layout, "field 'mAddAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shown once an address is set. A click opens the shipping address picker.
    view = finder.findRequiredView(source, R.id.product_buy_address_layout, "field 'mAddressLayout' and method 'onClick'");
    target.mAddressLayout = finder.castView(view, R.id.product_buy_address_layout, "field 'mAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_buy_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.product_buy_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.product_buy_person_number, "field 'mPersonNumber'");
    target.mPersonNumber = finder.castView(view, R.id.product_buy_person_number, "field 'mPersonNumber'");
    view = finder.findRequiredView(source, R.id.product_buy_location_default, "field 'mDefaultTag'");
    target.mDefaultTag = finder.castView(view, R.id.product_buy_location_default, "field 'mDefaultTag'");
    view = finder.findRequiredView(source, R.id.product_buy_person_address, "field 'mPersonAddress'");
    target.mPersonAddress = finder.castView(view, R.id.product_buy_person_address, "field 'mPersonAddress'");
    view = finder.findRequiredView(source, R.id.product_buy_product_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_buy_product_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.product_buy_product_tag, "field 'mProductTag'");
    target.mProductTag = finder.castView(view, R.id.product_buy_product_tag, "field 'mProductTag'");
    view = finder.findRequiredView(source, R.id.product_buy_product_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.product_buy_product_price, "field 'mProductPrice'");
    view = finder.findRequiredView(source, R.id.product_buy_product_score, "field 'mProductScore'");
    target.mProductScore = finder.castView(view, R.id.product_buy_product_score, "field 'mProductScore'");
    view = finder.findRequiredView(source, R.id.product_buy_product_sum, "field 'mProductSum'");
    target.mProductSum = finder.castView(view, R.id.product_buy_product_sum, "field 'mProductSum'");
    view = finder.findRequiredView(source, R.id.product_buy_express, "field 'mExpressPrice'");
    target.mExpressPrice = finder.castView(view, R.id.product_buy_express, "field 'mExpressPrice'");
    view = finder.findRequiredView(source, R.id.product_buy_express_fuc, "field 'mExpressFuc'");
    target.mExpressFuc = finder.castView(view, R.id.product_buy_express_fuc, "field 'mExpressFuc'");
    view = finder.findRequiredView(source, R.id.product_buy_product_confirm_sum, "field 'mProductConfirmSum'");
    target.mProductConfirmSum = finder.castView(view, R.id.product_buy_product_confirm_sum, "field 'mProductConfirmSum'");
    view = finder.findRequiredView(source, R.id.product_buy_product_confirm_cash, "field 'mProductConfirmCash'");
    target.mProductConfirmCash = finder.castView(view, R.id.product_buy_product_confirm_cash, "field 'mProductConfirmCash'");
    // Filled by Glide only for products paid in cash.
    view = finder.findRequiredView(source, R.id.product_buy_big_image, "field 'productBuyBigImage'");
    target.productBuyBigImage = finder.castView(view, R.id.product_buy_big_image, "field 'productBuyBigImage'");
    // Section for the points total, made visible only for products paid with points.
    view = finder.findRequiredView(source, R.id.layout_score_exchange, "field 'layout_score_exchange'");
    target.layout_score_exchange = finder.castView(view, R.id.layout_score_exchange, "field 'layout_score_exchange'");
    view = finder.findRequiredView(source, R.id.product_buy_product_confirm_score, "field 'product_buy_product_confirm_score'");
    target.product_buy_product_confirm_score = finder.castView(view, R.id.product_buy_product_confirm_score, "field 'product_buy_product_confirm_score'");
      // The confirm button gets only a click listener and no field, so unbind has nothing to clear
      // for it.
      view = finder.findRequiredView(source, R.id.product_buy_product_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mAddAddressLayout = null;
    target.mAddressLayout = null;
    target.mPersonName = null;
    target.mPersonNumber = null;
    target.mDefaultTag = null;
    target.mPersonAddress = null;
    target.mProductName = null;
    target.mProductTag = null;
    target.mProductPrice = null;
    target.mProductScore = null;
    target.mProductSum = null;
    target.mExpressPrice = null;
    target.mExpressFuc = null;
    target.mProductConfirmSum = null;
    target.mProductConfirmCash = null;
    target.productBuyBigImage = null;
    target.layout_score_exchange = null;
    target.product_buy_product_confirm_score = null;
  }
}
