// Stand-in for MPAndroidChart 3.1 BarChart (com.github.mikephil.charting.charts): draws BarData as vertical bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getXSpace() {
        // Half a bar width always pads both x ends here; the library pads only after
        // setFitBars(true).
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    /** 柱子所占的矩形（按当前动画进度） */
    private void barRect(Entry e, RectF out) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mAxisLeft.getAxisMinimum(), Math.min(mAxisLeft.getAxisMaximum(), 0f));
        float y = e.getY() * mPhaseY;
        out.set(xToPixel(e.getX() - half), yToPixel(Math.max(y, base)),
                xToPixel(e.getX() + half), yToPixel(Math.min(y, base)));
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            int count = visibleCount(set);
            boolean drawValues = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRect(e, mBarRect);
                if (mDrawBarShadow) {
                    mBarPaint.setShader(null);
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mBarRect.left, mContentRect.top, mBarRect.right, mContentRect.bottom, mBarPaint);
                }
                if (set.hasGradient()) {
                    mBarPaint.setShader(new LinearGradient(mBarRect.left, mBarRect.bottom, mBarRect.left, mBarRect.top,
                            set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.MIRROR));
                } else {
                    mBarPaint.setShader(null);
                    // One colour per set, where the library colours bar i from getColor(i); a
                    // stacked entry draws as a single bar of its summed y.
                    mBarPaint.setColor(set.getColor());
                }
                canvas.drawRect(mBarRect, mBarPaint);
                if (drawValues) {
                    float gap = Utils.convertDpToPixel(4.5f);
                    float textY = mDrawValueAboveBar ? mBarRect.top - gap : mBarRect.top + gap + set.getValueTextSize();
                    drawValueText(canvas, set, set.getValueFormatter().getBarLabel(e), mBarRect.centerX(), textY);
                }
            }
        }
        mBarPaint.setShader(null);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight h) {
        Entry e = getEntryForHighlight(h);
        if (e == null) {
            return;
        }
        barRect(e, mBarRect);
        mBarPaint.setShader(null);
        mBarPaint.setColor(Color.BLACK);
        // Fixed at the library's default black and alpha 120; the set's own highlight colour and
        // alpha are ignored here.
        mBarPaint.setAlpha(120);
        canvas.drawRect(mBarRect, mBarPaint);
        mBarPaint.setAlpha(255);
    }
}
