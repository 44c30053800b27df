/*
 * Formats chart x values as the nearest whole number.
 */
package com.brataro.community.view;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X 轴标签：图表的 x 取 1..n，表示第几天（按月查看）或第几月（按年查看），直接显示这个序号
 */
public class DayAxisValueFormatter extends ValueFormatter {

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        // Math.round gives the nearest integer; for example, 3.4f becomes "3" and 2.5f becomes
        // "3".
        return String.valueOf(Math.round(value));
    }
}
