// Stand-in for MPAndroidChart 3.1 LineChart (com.github.mikephil.charting.charts): draws LineData as lines (straight or horizontal bezier), circles and fill.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        Path path = new Path();
        float firstX = 0f;
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(e.getY() * mPhaseY);
            if (i == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            float fillPx = yToPixel(getFillLinePosition(set));
            Path fill = new Path(path);
            fill.lineTo(prevX, fillPx);
            fill.lineTo(firstX, fillPx);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) firstX, (int) mContentRect.top, (int) prevX, (int) Math.max(fillPx, mContentRect.top));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
            }
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setAlpha(Color.alpha(set.getColor()));
        canvas.drawPath(path, mRenderPaint);

        // This uses this set's entry count with no zoom factor, whereas the library compares the
        // whole data's entry count against the limit times the x scale.
        boolean drawValues = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
        float radius = set.getCircleRadius();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(e.getY() * mPhaseY);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white at half the circle radius, whereas the library
                    // takes the hole colour and hole radius from the set.
                    mRenderPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mRenderPaint);
                }
            }
            if (drawValues) {
                // The library instead lifts labels by 1.75 circle radii, halved when circles are
                // off.
                float offset = (set.isDrawCirclesEnabled() ? radius : 0f) + Utils.convertDpToPixel(4f);
                drawValueText(canvas, set, set.getValueFormatter().getPointLabel(e), x, y - offset);
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds((int) x - w / 2, (int) y - h, (int) x + w / 2, (int) y);
                icon.draw(canvas);
            }
        }
    }

    /** 填充下沿：有 FillFormatter 用它，否则非负数据填到轴底 */
    private float getFillLinePosition(ILineDataSet set) {
        IFillFormatter formatter = set.getFillFormatter();
        if (formatter != null) {
            return formatter.getFillLinePosition(set, this);
        }
        if (set.getYMax() > 0 && set.getYMin() < 0) {
            return 0f;
        }
        return set.getYMin() >= 0 ? mAxisLeft.getAxisMinimum() : mAxisLeft.getAxisMaximum();
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = getEntryForHighlight(h);
        if (set == null || e == null) {
            return;
        }
        float x = xToPixel(e.getX());
        float y = yToPixel(e.getY() * mPhaseY);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        // The width is fixed and both lines are always drawn, whereas the library honours the
        // set's highlight line width and its vertical and horizontal indicator switches.
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mRenderPaint.setPathEffect(set.getDashPathEffectHighlight());
        Path p = new Path();
        p.moveTo(x, mContentRect.top);
        p.lineTo(x, mContentRect.bottom);
        p.moveTo(mContentRect.left, y);
        p.lineTo(mContentRect.right, y);
        canvas.drawPath(p, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }
}
