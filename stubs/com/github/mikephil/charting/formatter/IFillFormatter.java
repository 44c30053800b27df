// Stand-in for MPAndroidChart 3.1 IFillFormatter (com.github.mikephil.charting.formatter): where a filled line's area ends.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    /** 填充区域下沿的 y 值 */
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
