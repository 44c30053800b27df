/*
 * Chart marker for a highlighted point. It writes the entry's y value into the first TextView of
 * its inflated layout and places itself centered above the point. findTextView is a static
 * depth-first search that XYMarkerView also uses.
 */
package com.brataro.community.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * 折线图点击后的提示框，显示该点的数值。文字写进布局里的第一个 TextView。
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * The pattern groups thousands and keeps at most two decimals with at least one integer digit:
     * 1234567.891 becomes "1,234,567.89" and 5.0 becomes "5".
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Looked up once. If the layout has no TextView this stays null and refreshContent leaves
        // the text alone.
        tvContent = findTextView(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvContent != null) {
            tvContent.setText(format.format(e.getY()));
        }
        // The text is set before the base call, which sizes the marker from its content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height puts the marker's bottom-center
        // on the point; a 120×60 marker is offset by (-60, -60).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    /**
     * Checks the view itself, then each child in index order, recursing. It returns the first
     * TextView met, or null when the subtree has none.
     */
    static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
