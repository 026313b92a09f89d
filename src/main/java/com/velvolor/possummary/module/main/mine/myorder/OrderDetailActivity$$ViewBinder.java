/*
 * Connects each widget of the order detail screen to the matching field of an OrderDetailActivity,
 * and wires three of those widgets to its onClick method. bind looks up every view by resource id
 * in the supplied source through the Finder, casts it to the field's declared type and stores it
 * on the target. unbind later clears the same fields. The two lists must stay in step when a field
 * is added or removed, because unbind resets exactly the fields that bind assigns.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OrderDetailActivity$$ViewBinder<T extends com.velvolor.possummary.module.main.mine.myorder.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single temporary View variable is reused for every lookup, so each block must use it right
   * after assigning it, before the next findRequiredView overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text only names the
    // field and method in that failure message, so keep it matching the field when renaming.
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    // castView converts the found View to the declared type of mBack. A layout whose view has a
    // different type fails here instead of later inside the activity.
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // The listener goes on the same view just stored in mBack. The back icon, the gray button and
    // the theme button all share one handler this way, and DebouncingOnClickListener drops clicks
    // that arrive in rapid succession before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so OrderDetailActivity.onClick can tell
        // the three views apart by id.
        target.onClick(p0);
      }
    });
    // Views from here on get only field bindings and no click listeners.
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_orderNo, "field 'txt_orderNo'");
    target.txt_orderNo = finder.castView(view, R.id.txt_orderNo, "field 'txt_orderNo'");
    // This button is bound with no condition, even though showView may later hide it with GONE. A
    // GONE view still exists in the hierarchy, so the required lookup still succeeds.
    view = finder.findRequiredView(source, R.id.order_item_btn_gray, "field 'order_item_btn_gray' and method 'onClick'");
    target.order_item_btn_gray = finder.castView(view, R.id.order_item_btn_gray, "field 'order_item_btn_gray'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_item_btn_theme, "field 'order_item_btn_theme' and method 'onClick'");
    target.order_item_btn_theme = finder.castView(view, R.id.order_item_btn_theme, "field 'order_item_btn_theme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four receiver views follow. Like every view here, each must exist in the layout the
    // activity inflates, or bind throws.
    view = finder.findRequiredView(source, R.id.product_buy_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.product_buy_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.product_buy_person_number, "field 'mPersonNumber'");
    target.mPersonNumber = finder.castView(view, R.id.product_buy_person_number, "field 'mPersonNumber'");
    view = finder.findRequiredView(source, R.id.product_buy_location_default, "field 'mDefaultTag'");
    target.mDefaultTag = finder.castView(view, R.id.product_buy_location_default, "field 'mDefaultTag'");
    view = finder.findRequiredView(source, R.id.product_buy_person_address, "field 'mPersonAddress'");
    target.mPersonAddress = finder.castView(view, R.id.product_buy_person_address, "field 'mPersonAddress'");
    view = finder.findRequiredView(source, R.id.order_item_big_image, "field 'order_item_big_image'");
    target.order_item_big_image = finder.castView(view, R.id.order_item_big_image, "field 'order_item_big_image'");
    view = finder.findRequiredView(source, R.id.order_item_product_name, "field 'order_item_product_name'");
    target.order_item_product_name = finder.castView(view, R.id.order_item_product_name, "field 'order_item_product_name'");
    view = finder.findRequiredView(source, R.id.order_item_product_price, "field 'order_item_product_price'");
    target.order_item_product_price = finder.castView(view, R.id.order_item_product_price, "field 'order_item_product_price'");
    view = finder.findRequiredView(source, R.id.txt_score_label, "field 'txt_score_label'");
    target.txt_score_label = finder.castView(view, R.id.txt_score_label, "field 'txt_score_label'");
    view = finder.findRequiredView(source, R.id.order_item_product_sum, "field 'order_item_product_sum'");
    target.order_item_product_sum = finder.castView(view, R.id.order_item_product_sum, "field 'order_item_product_sum'");
    // Each optional section comes as a LinearLayout container plus its text view. Both are bound
    // so that showView can hide the whole row and clear the text separately.
    view = finder.findRequiredView(source, R.id.layout_shippingmoney, "field 'layout_shippingmoney'");
    target.layout_shippingmoney = finder.castView(view, R.id.layout_shippingmoney, "field 'layout_shippingmoney'");
    view = finder.findRequiredView(source, R.id.txt_shippingmoney, "field 'txt_shippingmoney'");
    target.txt_shippingmoney = finder.castView(view, R.id.txt_shippingmoney, "field 'txt_shippingmoney'");
    view = finder.findRequiredView(source, R.id.layout_sal, "field 'layout_sal'");
    target.layout_sal = finder.castView(view, R.id.layout_sal, "field 'layout_sal'");
    view = finder.findRequiredView(source, R.id.txt_sal_des, "field 'txt_sal_des'");
    target.txt_sal_des = finder.castView(view, R.id.txt_sal_des, "field 'txt_sal_des'");
    view = finder.findRequiredView(source, R.id.txt_sal, "field 'txt_sal'");
    target.txt_sal = finder.castView(view, R.id.txt_sal, "field 'txt_sal'");
    view = finder.findRequiredView(source, R.id.layout_pattypestr, "field 'layout_pattypestr'");
    target.layout_pattypestr = finder.castView(view, R.id.layout_pattypestr, "field 'layout_pattypestr'");
    view = finder.findRequiredView(source, R.id.txt_pattypestr, "field 'txt_pattypestr'");
    target.txt_pattypestr = finder.castView(view, R.id.txt_pattypestr, "field 'txt_pattypestr'");
    view = finder.findRequiredView(source, R.id.layout_shippingsn, "field 'layout_shippingsn'");
    target.layout_shippingsn = finder.castView(view, R.id.layout_shippingsn, "field 'layout_shippingsn'");
    view = finder.findRequiredView(source, R.id.txt_shippingsn, "field 'txt_shippingsn'");
    target.txt_shippingsn = finder.castView(view, R.id.txt_shippingsn, "field 'txt_shippingsn'");
    view = finder.findRequiredView(source, R.id.layout_shippingcompname, "field 'layout_shippingcompname'");
    target.layout_shippingcompname = finder.castView(view, R.id.layout_shippingcompname, "field 'layout_shippingcompname'");
    view = finder.findRequiredView(source, R.id.txt_shippingcompname, "field 'txt_shippingcompname'");
    target.txt_shippingcompname = finder.castView(view, R.id.txt_shippingcompname, "field 'txt_shippingcompname'");
    view = finder.findRequiredView(source, R.id.layout_create_time, "field 'layout_create_time'");
    target.layout_create_time = finder.castView(view, R.id.layout_create_time, "field 'layout_create_time'");
    view = finder.findRequiredView(source, R.id.txt_createtime, "field 'txt_createtime'");
    target.txt_createtime = finder.castView(view, R.id.txt_createtime, "field 'txt_createtime'");
  }

  /**
   * Sets each field that bind assigned back to null, so the target no longer refers to the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.txt_orderNo = null;
    target.order_item_btn_gray = null;
    target.order_item_btn_theme = null;
    target.mPersonName = null;
    target.mPersonNumber = null;
    target.mDefaultTag = null;
    target.mPersonAddress = null;
    target.order_item_big_image = null;
    target.order_item_product_name = null;
    target.order_item_product_price = null;
    target.txt_score_label = null;
    target.order_item_product_sum = null;
    target.layout_shippingmoney = null;
    target.txt_shippingmoney = null;
    target.layout_sal = null;
    target.txt_sal_des = null;
    target.txt_sal = null;
    target.layout_pattypestr = null;
    target.txt_pattypestr = null;
    target.layout_shippingsn = null;
    target.txt_shippingsn = null;
    target.layout_shippingcompname = null;
    target.txt_shippingcompname = null;
    target.layout_create_time = null;
    // This is the last of the 27 fields that bind assigns, and any field added to bind needs a
    // matching line here.
    target.txt_createtime = null;
  }
}
