/*
 * Copies the seven views of DirectlyMerchantDataActivity's layout into the activity's @Bind
 * fields, and clears them again when unbinding. It follows ButterKnife's ViewBinder contract: bind
 * fills the fields from a view source, and unbind resets them.
 */
package com.velvolor.possummary.module.direct;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ActionBarTitle;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class DirectlyMerchantDataActivity$$ViewBinder<T extends DirectlyMerchantDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. findRequiredView fails with the quoted field
    // description if the id is absent, and castView then casts the view to the field's type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.abt, "field 'abtTitle'");
    target.abtTitle = (ActionBarTitle) finder.castView(view, R.id.abt, "field 'abtTitle'");
    view = (View) finder.findRequiredView(source, R.id.rb_seven_day, "field 'rbSevenDay'");
    target.rbSevenDay = (RadioButton) finder.castView(view, R.id.rb_seven_day, "field 'rbSevenDay'");
    view = (View) finder.findRequiredView(source, R.id.rb_one_year, "field 'rbOneYear'");
    target.rbOneYear = (RadioButton) finder.castView(view, R.id.rb_one_year, "field 'rbOneYear'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_trade_amount, "field 'tvCountTradeAmount'");
    target.tvCountTradeAmount = (TextView) finder.castView(view, R.id.tv_count_trade_amount, "field 'tvCountTradeAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_trade_count, "field 'tvCountTradeCount'");
    target.tvCountTradeCount = (TextView) finder.castView(view, R.id.tv_count_trade_count, "field 'tvCountTradeCount'");
    view = (View) finder.findRequiredView(source, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
    target.tradeSevenChartView = (HorizontalBarChart) finder.castView(view, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
    view = (View) finder.findRequiredView(source, R.id.trade_year_chart_view, "field 'tradeYearChartView'");
    target.tradeYearChartView = (HorizontalBarChart) finder.castView(view, R.id.trade_year_chart_view, "field 'tradeYearChartView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field stops the binder from holding views after the activity is gone. Any
    // field added to the activity's @Bind list needs a matching lookup in bind and a reset here.
    target.abtTitle = null;
    target.rbSevenDay = null;
    target.rbOneYear = null;
    target.tvCountTradeAmount = null;
    target.tvCountTradeCount = null;
    target.tradeSevenChartView = null;
    target.tradeYearChartView = null;
  }
}
