// Stand-in for MPAndroidChart 3.1 IBarDataSet (com.github.mikephil.charting.interfaces.datasets).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * These gradient getters stand in this stub for MPAndroidChart's getGradientColor().
 */
public interface IBarDataSet extends IDataSet<BarEntry> {

    /** 是否设置了渐变色 */
    boolean hasGradient();

    int getGradientStartColor();

    int getGradientEndColor();
}
