/*
 * Sets up a BarChart with a dashed-grid left axis, tilted x labels and a CustomMarkerView built
 * from the tgAmount string. It then fills the chart with bars whose value labels are cut to two
 * decimals. setChart handles styling, axes and the marker. setData turns the list of numeric
 * strings into bars at x = 0, 1, 2 and onward, and the two methods share only the chart passed to
 * both.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.CustomMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineChartUtil {


    /***
     * 设置BarChart
     */
    public static void setChart(Context context, BarChart chart, List<String> xAxis, String tgAmount) {

        chart.setDescription(null);                        //数据描述
        chart.setBackgroundColor(Color.parseColor("#FFFFFF"));            //设置背景色
        chart.setDrawBarShadow(false);              //是否显示背景阴影
        chart.setPinchZoom(false);                                //设置按比例放缩柱状图
        // With no zoom, value labels appear only while the data has fewer than 10 entries, so ten
        // or more bars show none.
        chart.setMaxVisibleValueCount(10);          //设置在柱状图上显示数值的最大个数
        chart.setFitBars(true);                     //设置为 true: 使所有barWidth和bar之间的空白区域的固定ratio绘制柱状图

        XAxis xAxis1 = chart.getXAxis();              //X轴组别名称
        /**
         * 设置X轴值是否要绘制
         */
        xAxis1.setDrawLabels(true);
        /**
         * 设置X轴上最多显示的标签数量，但可能因为不够宽导致其他间隔标签不绘制
         */
        xAxis1.setLabelCount(10, false);
        /**
         * 设置X轴两端对齐，影响X轴offset
         */
        xAxis1.setAvoidFirstLastClipping(false);
        xAxis1.setEnabled(true);
        //X轴是否显示
        xAxis1.setDrawAxisLine(true);
        //设置竖线大小，颜色，线宽
        xAxis1.setAxisLineColor(ResourcesCompat.getColor(context.getResources(), R.color.line_color, null));
        xAxis1.setAxisLineWidth(1f);
        xAxis1.setDrawGridLines(false);

        //X轴名字
        xAxis1.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_47B4FE, null));
        xAxis1.setTextSize(10);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Labels are tilted 30 degrees so longer ones fit under narrow bars.
        xAxis1.setLabelRotationAngle(30f);
        /**
         * 显示的间隔interval
         */
        xAxis1.setGranularity(1f);
        // Label text comes from the caller's list via CustomXValueFormatter; granularity 1 above
        // keeps axis steps on the integer x values that setData uses.
        xAxis1.setValueFormatter(new CustomXValueFormatter(xAxis));

        /**
         * 点中柱图后的样式
         */
        CustomMarkerView mv = new CustomMarkerView(context, chart, tgAmount, R.layout.layout_custom_marker_view);
        // setChartView hands the marker the chart it is drawn on, after the marker was already
        // built with the chart and tgAmount.
        mv.setChartView(chart);
        chart.setMarker(mv);
        //设置Y轴
        YAxis leftAxis = chart.getAxisLeft();         //Y轴 左侧设置
        //是否显示
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        // A black 0.8-wide zero line marks the baseline, which is also the axis minimum set below.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.BLACK);
        leftAxis.setZeroLineWidth(0.8f);
        //设置横线大小，颜色
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ResourcesCompat.getColor(context.getResources(), R.color.color_9E9E9E, null));
        leftAxis.setGridLineWidth(0.8f);
        // Dashed grid lines with dash length 10, gap 10 and no phase offset.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisLineColor(ResourcesCompat.getColor(context.getResources(), R.color.line_color, null));
        leftAxis.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_9E9E9E, null));
        leftAxis.setTextSize(10);
        // 20 percent of the axis range is added above the tallest bar, leaving room for the value
        // labels drawn on top.
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f); // 设置柱状图y轴坐标起始值从0开始
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis rightAxis = chart.getAxisRight();       //Y轴 右侧设置
        // Only the left axis is shown; the right one is disabled entirely, lines and labels
        // included.
        rightAxis.setEnabled(false);
        chart.animateY(2500);
        Legend mLegend = chart.getLegend();     // 设置标示，就是那个一组y的value的

        mLegend.setEnabled(false);
        //点击交互
        chart.setTouchEnabled(false);
    }

    /***
     * 设置数据
     * @param mBarChart
     * @param detail
     */
    public static void setData(BarChart mBarChart, List<String> detail) {

        /**
         * 柱状图数据
         */
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < detail.size(); i++) {
            // Each string must parse as a float, otherwise Float.parseFloat throws before the
            // chart receives any data.
            values.add(new BarEntry(i, Float.parseFloat(detail.get(i))));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setColors(new int[]{Color.parseColor("#47B4FE")});
        set1.setGradientColor(Color.parseColor("#50F3FF"), Color.parseColor("#65B5FF"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);

        // Bar width is in x units, so each bar takes 0.3 of the one-unit slot per index.
        data.setBarWidth(0.3f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Going through Float.toString avoids the long binary expansion of the float. For
                // example, 12.345f becomes 12.345 and ROUND_DOWN cuts it to "12.34", 3f gives
                // "3.00", and -1.239f gives "-1.23" because ROUND_DOWN truncates toward zero.
                BigDecimal decimal = new BigDecimal(Float.toString(value));
                return decimal.setScale(2, BigDecimal.ROUND_DOWN).toString();
            }
        });
        mBarChart.setData(data);
    }
}
