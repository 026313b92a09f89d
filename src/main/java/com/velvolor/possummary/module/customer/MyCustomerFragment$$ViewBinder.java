/*
 * Looks up the fragment's search field, customer list and no-data image in the given source view
 * and stores them in the fragment's fields. It also sends clicks on the search icon to the
 * fragment's onClick. unbind drops these field references, and bind must have run before the
 * fragment reads them.
 */
package com.velvolor.possummary.module.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MyCustomerFragment$$ViewBinder<T extends MyCustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // target field in that failure.
    view = finder.findRequiredView(source, R.id.edt_value, "field 'mEdtValue'");
    target.mEdtValue = finder.castView(view, R.id.edt_value, "field 'mEdtValue'");
    view = finder.findRequiredView(source, R.id.recycle_view_customer, "field 'recycleViewCustomer'");
    target.recycleViewCustomer = finder.castView(view, R.id.recycle_view_customer, "field 'recycleViewCustomer'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
    target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
    view = finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
    // The debouncing listener ignores repeat taps in quick succession, so a burst of taps starts
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listener stays attached to the view.
    target.mEdtValue = null;
    target.recycleViewCustomer = null;
    target.img_no_data = null;
  }
}
