/*
 * Binds the fragment's two view fields to the inflated layout with ButterKnife. bind looks up each
 * view by resource id and casts it to the field's type, and unbind sets both fields back to null,
 * so the fragment holds no views afterward.
 */
package com.velvolor.possummary.module.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class TradingRecordFragment$$ViewBinder<T extends TradingRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView raises an error naming the field when the id is missing, so both views must
    // exist in the bound layout.
    target.recycleViewTradingRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view_trading_record, "field 'recycleViewTradingRecord'"), R.id.recycle_view_trading_record, "field 'recycleViewTradingRecord'");
    target.jdly_pull_up = (JdRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'"), R.id.jdly_pull_up, "field 'jdly_pull_up'");
  }

  @Override
  public void unbind(T target) {
    // TradingRecordFragment checks jdly_pull_up for null in its request callbacks because of this
    // reset.
    target.recycleViewTradingRecord = null;
    target.jdly_pull_up = null;
  }
}
