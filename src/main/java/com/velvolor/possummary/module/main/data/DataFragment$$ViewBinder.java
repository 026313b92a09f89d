/*
 * Connects each of DataFragment's fifteen view fields to a view found by id in a layout source,
 * and clears those fields again. bind looks up every id through the finder, casts the view to the
 * field's type and assigns it. unbind sets each of those fields back to null, so the fragment
 * stops holding any view. bind has to run before the fragment reads any of these fields.
 */
package com.velvolor.possummary.module.main.data;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Generic over T so the same binder can fill any subclass of DataFragment. It writes the
 * fragment's fields directly, and they have no access modifier, so this class must stay in the
 * same package.
 */
public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup, and each result is then cast to its field's
    // type.
    View view;
    // Every id is required. If the layout lacks one, the finder fails instead of leaving the field
    // null, and the quoted field name in the last argument appears in that error.
    view = (View) finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    // castView checks the found view against the field's declared type, JdRefreshLayout here, and
    // reports the same field name if it does not match.
    target.jdly_pull_up = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = (View) finder.findRequiredView(source, R.id.tv_today_bind, "field 'tvTodayBind'");
    target.tvTodayBind = (TextView) finder.castView(view, R.id.tv_today_bind, "field 'tvTodayBind'");
    view = (View) finder.findRequiredView(source, R.id.tv_yes_bind, "field 'tvYesBind'");
    target.tvYesBind = (TextView) finder.castView(view, R.id.tv_yes_bind, "field 'tvYesBind'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_bind, "field 'tvTotalBind'");
    target.tvTotalBind = (TextView) finder.castView(view, R.id.tv_total_bind, "field 'tvTotalBind'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_agent, "field 'tvTotalAgent'");
    target.tvTotalAgent = (TextView) finder.castView(view, R.id.tv_total_agent, "field 'tvTotalAgent'");
    view = (View) finder.findRequiredView(source, R.id.tv_month_bind, "field 'tvMonthBind'");
    target.tvMonthBind = (TextView) finder.castView(view, R.id.tv_month_bind, "field 'tvMonthBind'");
    view = (View) finder.findRequiredView(source, R.id.tv_month_trading, "field 'tvMonthTrading'");
    target.tvMonthTrading = (TextView) finder.castView(view, R.id.tv_month_trading, "field 'tvMonthTrading'");
    // All four charts are bound as BarChart, so each of these layout ids must hold that chart
    // class.
    view = (View) finder.findRequiredView(source, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
    target.tradeSevenChartView = (BarChart) finder.castView(view, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
    view = (View) finder.findRequiredView(source, R.id.trade_month_chart_view, "field 'tradeMonthChartView'");
    target.tradeMonthChartView = (BarChart) finder.castView(view, R.id.trade_month_chart_view, "field 'tradeMonthChartView'");
    view = (View) finder.findRequiredView(source, R.id.merch_seven_chart_view, "field 'merchSevenChartView'");
    target.merchSevenChartView = (BarChart) finder.castView(view, R.id.merch_seven_chart_view, "field 'merchSevenChartView'");
    view = (View) finder.findRequiredView(source, R.id.merch_month_chart_view, "field 'merchMonthChartView'");
    target.merchMonthChartView = (BarChart) finder.castView(view, R.id.merch_month_chart_view, "field 'merchMonthChartView'");
    // The four radio buttons select which chart of each pair DataFragment shows.
    view = (View) finder.findRequiredView(source, R.id.rb_trade_seven_day, "field 'rbTradeSevenDay'");
    target.rbTradeSevenDay = (RadioButton) finder.castView(view, R.id.rb_trade_seven_day, "field 'rbTradeSevenDay'");
    view = (View) finder.findRequiredView(source, R.id.rb_trade_half_year, "field 'rbTradeHalfYear'");
    target.rbTradeHalfYear = (RadioButton) finder.castView(view, R.id.rb_trade_half_year, "field 'rbTradeHalfYear'");
    view = (View) finder.findRequiredView(source, R.id.rb_merch_seven_day, "field 'rbMerchSevenDay'");
    target.rbMerchSevenDay = (RadioButton) finder.castView(view, R.id.rb_merch_seven_day, "field 'rbMerchSevenDay'");
    view = (View) finder.findRequiredView(source, R.id.rb_merch_half_year, "field 'rbMerchHalfYear'");
    target.rbMerchHalfYear = (RadioButton) finder.castView(view, R.id.rb_merch_half_year, "field 'rbMerchHalfYear'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fifteen fields set in bind. DataFragment's request callbacks check
    // jdly_pull_up for null before using it.
    target.jdly_pull_up = null;
    target.tvTodayBind = null;
    target.tvYesBind = null;
    target.tvTotalBind = null;
    target.tvTotalAgent = null;
    target.tvMonthBind = null;
    target.tvMonthTrading = null;
    target.tradeSevenChartView = null;
    target.tradeMonthChartView = null;
    target.merchSevenChartView = null;
    target.merchMonthChartView = null;
    target.rbTradeSevenDay = null;
    target.rbTradeHalfYear = null;
    target.rbMerchSevenDay = null;
    target.rbMerchHalfYear = null;
  }
}
