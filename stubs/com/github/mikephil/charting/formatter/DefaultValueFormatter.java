// Stand-in for MPAndroidChart 3.1 DefaultValueFormatter (com.github.mikephil.charting.formatter): the formatter used when none is set.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Unlike MPAndroidChart, this stub has no setup(int) or getDecimalDigits(), so the digits are
 * fixed at construction.
 */
public class DefaultValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }
        mFormat = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
