/*
 * Sets up an MPAndroidChart BarChart as a non-interactive display with no legend or description,
 * then fills it from a list of numeric strings. setChart applies styling and axis rules and
 * installs an x-axis label formatter built from the caller's label list. setData turns the string
 * at index i into a bar at x = i and attaches a formatter that prints each value with
 * String.valueOf. The two methods share only the chart object passed to both.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;

import com.velvolor.possummary.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class HorizontalChartUtil {


    /***
     * 设置BarChart
     */

    public static void setChart(Context context, BarChart chart, List<String> xAxis, String yAxisName){


        chart.setDescription(null);                        //数据描述

        chart.setBackgroundColor(Color.parseColor("#FFFFFF"));            //设置背景色

        chart.setPinchZoom(false);                                //设置按比例放缩柱状图

        // With no zoom, value labels on bars are drawn only while the data has fewer than 60
        // entries.
        chart.setMaxVisibleValueCount(60);          //设置在柱状图上显示数值的最大个数

        chart.setFitBars(true);                     //设置为 true: 使所有barWidth和bar之间的空白区域的固定ratio绘制柱状图

        chart.setDrawBarShadow(false);              //是否显示背景阴影

        chart.setDrawValueAboveBar(true);          // X轴每组的柱形图 true:数字显示在柱形图顶部

        chart.setDrawGridBackground(false);        //绘制网格背景

        // The left axis is hidden, but bar data sets depend on the left axis by default, so the
        // minimum of 0 set on it below still fixes the bar baseline.
        chart.getAxisLeft().setEnabled(false);       // Y轴不显示


        //设置X轴
        XAxis xAxis1 = chart.getXAxis();              //X轴组别名称

        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);           // 设置X坐标轴显示的位置，默认显示在上方

        xAxis1.setDrawAxisLine(true);
        //设置竖线大小，颜色，线宽
        xAxis1.setDrawGridLines(false);

        // Granularity 1 keeps axis steps on whole x positions, matching the integer x values
        // setData assigns.
        xAxis1.setGranularity(1f);                                  //X轴最小间隔为1

        xAxis1.setDrawLabels(true);  //设置X轴值是否要绘制

        xAxis1.setLabelCount(10, false);            //设置X轴上最多显示的标签数量，但可能因为不够宽导致其他间隔标签不绘制

        xAxis1.setAvoidFirstLastClipping(false);                      //设置X轴两端对齐，影响X轴offset

        xAxis1.setEnabled(true);
        //X轴是否显示
        xAxis1.setDrawAxisLine(true);
        //设置竖线大小，颜色，线宽
        xAxis1.setAxisLineColor(Color.BLACK);
        xAxis1.setAxisLineWidth(1f);
        xAxis1.setDrawGridLines(false);

        //X轴名字
        xAxis1.setTextColor(Color.BLACK);
        xAxis1.setTextSize(8);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);



        // Label text for each x position comes from the caller's list through
        // CustomXValueFormatter.
        xAxis1.setValueFormatter(new CustomXValueFormatter(xAxis));

        //设置Y轴
        YAxis leftAxis = chart.getAxisLeft();         //Y轴 左侧设置
        //是否显示
        leftAxis.setDrawAxisLine(true);
        //设置横线大小，颜色
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(ResourcesCompat.getColor(context.getResources(), R.color.line_color, null));
        leftAxis.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_9E9E9E, null));
        leftAxis.setAxisMinimum(0f); // 设置柱状图y轴坐标起始值从0开始

        YAxis rightAxis = chart.getAxisRight();      //Y轴 右侧设置
        //是否显示
        rightAxis.setDrawAxisLine(true);
        //设置横线大小，颜色
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(ResourcesCompat.getColor(context.getResources(), R.color.line_color, null));
        rightAxis.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_9E9E9E, null));
        // The right axis stays visible with its labels, and it also starts at 0, so both axes
        // share a zero baseline.
        rightAxis.setAxisMinimum(0f); // 设置柱状图y轴坐标起始值从0开始

        chart.setFitBars(true);         //设置为 true: 使所有barWidth和bar之间的空白区域的固定ratio绘制柱状图
        chart.animateY(2500);
        Legend mLegend = chart.getLegend();     // 设置标示，就是那个一组y的value的
        //不显示图例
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
        ArrayList<BarEntry> values = new ArrayList<>();     //数据

        for (int i = 0; i < detail.size(); i++) {
            // Each string must parse as a float; a null entry or non-numeric text makes
            // Float.parseFloat throw before the chart gets any data. Example: ["3", "7.5"] gives a
            // bar of height 3 at x=0 and one of 7.5 at x=1.
            values.add(new BarEntry(i, Float.parseFloat(detail.get(i))));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);


        set1.setColors(new int[]{Color.parseColor("#47B4FE")});
        // A solid color is set first, then a two-stop gradient between fixed hex colors for the
        // bar fill.
        set1.setGradientColor(Color.parseColor("#50F3FF"),Color.parseColor("#65B5FF"));
        set1.setBarBorderWidth(0); //柱形图 边线
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();        //多个柱状图的集合
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);                                  //柱状图顶部数值 字体字号
        // Bar width is in x-axis units, so each bar fills 0.3 of the one-unit slot between indices
        // and the remaining 0.7 is gap.
        data.setBarWidth(0.3f);
        data.setValueFormatter(new ValueFormatter()                //设置格式
        {
            @Override
            public String getFormattedValue(float value) {
                // String.valueOf prints the float as Java does: 7.5 stays "7.5" and 3 becomes
                // "3.0".
                return String.valueOf(value);
            }
        });
        mBarChart.setData(data);
    }
}
