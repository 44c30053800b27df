// Stand-in for MPAndroidChart 3.1 ValueFormatter (com.github.mikephil.charting.formatter): turns values into axis and point labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * 子类通常只覆盖 getFormattedValue(float)；其余方法默认都交给它。
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** 坐标轴标签 */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** 折线上的点 */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    /** 柱子上的值 */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
