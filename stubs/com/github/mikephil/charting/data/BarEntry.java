// Stand-in for MPAndroidChart 3.1 BarEntry (com.github.mikephil.charting.data): one bar's (x, y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
