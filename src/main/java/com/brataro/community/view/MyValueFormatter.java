/*
 * Formats a chart value with the grouped two-decimal pattern, then appends a space and the suffix
 * fixed at construction. For example, 1234.567 with "kWh" becomes "1,234.57 kWh".
 */
package com.brataro.community.view;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 数值加单位，例如 "12.5 元"、"3 kWh"
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " " + suffix;
    }
}
