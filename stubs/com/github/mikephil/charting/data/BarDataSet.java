// Stand-in for MPAndroidChart 3.1 BarDataSet (com.github.mikephil.charting.data): entries drawn as bars, optionally with a gradient.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private boolean mGradient;
    private int mGradientStart;
    private int mGradientEnd;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** 柱子从底部 startColor 渐变到顶部 endColor */
    public void setGradientColor(int startColor, int endColor) {
        // MPAndroidChart keeps this pair as a GradientColor object; this stub keeps a flag plus
        // two colours.
        mGradient = true;
        mGradientStart = startColor;
        mGradientEnd = endColor;
    }

    @Override
    public boolean hasGradient() {
        return mGradient;
    }

    @Override
    public int getGradientStartColor() {
        return mGradientStart;
    }

    @Override
    public int getGradientEndColor() {
        return mGradientEnd;
    }
}
