/*
 * Bar-chart marker that always inflates R.layout.custom_marker_view. It shows the x value through
 * the supplied axis formatter, a colon, the y value in the grouped two-decimal pattern, and the
 * unit. It reuses MyMarkerView.findTextView and the same centered-above offset.
 */
package com.brataro.community.view;

import android.content.Context;
import android.widget.TextView;

import com.brataro.community.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * 柱状图点击后的提示框："x 轴标签: 数值 单位"，单位由 setCustomFormat 设置（如 "kWh"、"m³"）
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");
    private String unit = "";

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = MyMarkerView.findTextView(this);
    }

    public void setCustomFormat(String unit) {
        // Null becomes "", so the label never ends in the word "null".
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvContent != null) {
            // Example: if the formatter maps x = 3 to "3月", then y = 1234.5 with unit "kWh" shows
            // "3月: 1,234.5 kWh". With the default empty unit, a trailing space remains.
            tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + ": " + format.format(e.getY()) + " " + unit);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's bottom-center on the highlighted point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
