/*
 * Connects the fifteen view fields of TeamDataFragment to the views in an inflated layout, and
 * later clears them. bind looks up each view by its resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null.
 * The fragment's fields hold views only between a bind call and the matching unbind call.
 */
package com.velvolor.possummary.module.earnings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;

/**
 * The bound T lets one binder serve TeamDataFragment or any subclass, since it only writes fields
 * declared on TeamDataFragment.
 */
public class TeamDataFragment$$ViewBinder<T extends TeamDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each pair of calls overwrites it before the
        // next field is set.
        View view;
        // findRequiredView raises an error carrying the quoted description when the id is absent
        // from the source. A layout that drops one of these ids therefore fails here rather than
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        // castView checks the found view against the field type. If the view under this id is of
        // another class, this fails with the same description.
        target.jdly_pull_up = (JdRefreshLayout) finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        view = finder.findRequiredView(source, R.id.tv_today_bind, "field 'tvTodayBind'");
        target.tvTodayBind = (TextView) finder.castView(view, R.id.tv_today_bind, "field 'tvTodayBind'");
        view = finder.findRequiredView(source, R.id.tv_yes_bind, "field 'tvYesBind'");
        target.tvYesBind = (TextView) finder.castView(view, R.id.tv_yes_bind, "field 'tvYesBind'");
        view = finder.findRequiredView(source, R.id.tv_total_bind, "field 'tvTotalBind'");
        target.tvTotalBind = (TextView) finder.castView(view, R.id.tv_total_bind, "field 'tvTotalBind'");
        view = finder.findRequiredView(source, R.id.tv_total_agent, "field 'tvTotalAgent'");
        target.tvTotalAgent = (TextView) finder.castView(view, R.id.tv_total_agent, "field 'tvTotalAgent'");
        view = finder.findRequiredView(source, R.id.tv_month_bind, "field 'tvMonthBind'");
        target.tvMonthBind = (TextView) finder.castView(view, R.id.tv_month_bind, "field 'tvMonthBind'");
        view = finder.findRequiredView(source, R.id.tv_month_trading, "field 'tvMonthTrading'");
        target.tvMonthTrading = (TextView) finder.castView(view, R.id.tv_month_trading, "field 'tvMonthTrading'");
        // All four charts are required, so each id of a chart pair must exist in the layout even
        // though the fragment keeps one chart of each pair hidden.
        view = finder.findRequiredView(source, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
        target.tradeSevenChartView = (BarChart) finder.castView(view, R.id.trade_seven_chart_view, "field 'tradeSevenChartView'");
        view = finder.findRequiredView(source, R.id.trade_month_chart_view, "field 'tradeMonthChartView'");
        target.tradeMonthChartView = (BarChart) finder.castView(view, R.id.trade_month_chart_view, "field 'tradeMonthChartView'");
        view = finder.findRequiredView(source, R.id.merch_seven_chart_view, "field 'merchSevenChartView'");
        target.merchSevenChartView = (BarChart) finder.castView(view, R.id.merch_seven_chart_view, "field 'merchSevenChartView'");
        view = finder.findRequiredView(source, R.id.merch_month_chart_view, "field 'merchMonthChartView'");
        target.merchMonthChartView = (BarChart) finder.castView(view, R.id.merch_month_chart_view, "field 'merchMonthChartView'");
        view = finder.findRequiredView(source, R.id.rb_trade_seven_day, "field 'rbTradeSevenDay'");
        target.rbTradeSevenDay = (RadioButton) finder.castView(view, R.id.rb_trade_seven_day, "field 'rbTradeSevenDay'");
        view = finder.findRequiredView(source, R.id.rb_trade_half_year, "field 'rbTradeHalfYear'");
        target.rbTradeHalfYear = (RadioButton) finder.castView(view, R.id.rb_trade_half_year, "field 'rbTradeHalfYear'");
        view = finder.findRequiredView(source, R.id.rb_merch_seven_day, "field 'rbMerchSevenDay'");
        target.rbMerchSevenDay = (RadioButton) finder.castView(view, R.id.rb_merch_seven_day, "field 'rbMerchSevenDay'");
        view = finder.findRequiredView(source, R.id.rb_merch_half_year, "field 'rbMerchHalfYear'");
        target.rbMerchHalfYear = (RadioButton) finder.castView(view, R.id.rb_merch_half_year, "field 'rbMerchHalfYear'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment keeps no reference to
     * views of a released layout. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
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
