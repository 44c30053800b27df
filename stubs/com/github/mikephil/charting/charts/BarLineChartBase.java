// Stand-in for MPAndroidChart 3.1 BarLineChartBase (com.github.mikephil.charting.charts): x/y axes, grid, legend, touch highlight and marker for line and bar charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 折线图、柱状图的共同部分：坐标轴与刻度、网格、图例、说明文字、点选高亮和标记视图。
 * 数据全部按左 Y 轴换算；不支持缩放和拖动平移（相应设置只保存不生效）。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDrawGridBackground = false;

    /** 绘图区（不含坐标轴标签） */
    protected final RectF mContentRect = new RectF();
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------ 设置

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** 可见的 x 范围（不缩放，即整个 x 轴） */
    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    public float getLowestVisibleX() {
        return mXAxis.mAxisMinimum;
    }

    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    // ------------------------------------------------------------ 范围与坐标换算

    /** x 轴两端额外留出的宽度（柱状图为半个柱宽） */
    protected float getXSpace() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        float space = getXSpace();
        mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both axes get the min and max of every set, whereas the library gives each axis only the
        // sets that depend on it.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    protected float xToPixel(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / range * mContentRect.width();
    }

    protected float yToPixel(float y) {
        float range = mAxisLeft.mAxisRange == 0f ? 1f : mAxisLeft.mAxisRange;
        return mContentRect.bottom - (y - mAxisLeft.mAxisMinimum) / range * mContentRect.height();
    }

    /** 按 animateX 的进度，该数据集要画出的点数 */
    protected int visibleCount(IDataSet<?> set) {
        int n = set.getEntryCount();
        return Math.max(0, Math.min(n, (int) Math.ceil(n * mPhaseX)));
    }

    // ------------------------------------------------------------ 绘制

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mXAxis.computeAxisValues();
        mAxisLeft.computeAxisValues();
        mAxisRight.computeAxisValues();
        calculateOffsets();

        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        drawGridLines(canvas);
        drawAxes(canvas);
        drawData(canvas);
        if (mHighlight != null) {
            drawHighlighted(canvas, mHighlight);
        }
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight h);

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + Utils.convertDpToPixel(10f);
    }

    private void calculateOffsets() {
        float min = Utils.convertDpToPixel(10f);
        float left = min + yLabelWidth(mAxisLeft);
        float right = min + yLabelWidth(mAxisRight);
        float top = min;
        float bottom = min;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            float h = mAxisLabelPaint.getFontSpacing() + Utils.convertDpToPixel(5f);
            // Any position but BOTTOM, including BOTH_SIDED and the inside positions, reserves
            // space and draws labels as TOP does.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (hasLegend() && !mLegend.isDrawInsideEnabled()) {
            mAxisLabelPaint.setTextSize(mLegend.getTextSize());
            float h = mAxisLabelPaint.getFontSpacing() + Utils.convertDpToPixel(5f);
            // Any vertical alignment but TOP, CENTER included, places the legend at the bottom
            // here.
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += h;
            } else {
                bottom += h;
            }
        }
        mContentRect.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private void drawGridLines(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        // Only the left axis's grid is drawn; the library also draws the right axis's grid lines
        // when they are enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mAxisLeft.getGridColor());
            for (int i = 0; i < mAxisLeft.mEntryCount; i++) {
                float y = yToPixel(mAxisLeft.mEntries[i]);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = xToPixel(mXAxis.mEntries[i]);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        float gap = Utils.convertDpToPixel(5f);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));

        // X 轴
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? mContentRect.bottom : mContentRect.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                mLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
                canvas.drawLine(mContentRect.left, lineY, mContentRect.right, lineY, mLinePaint);
                mLinePaint.setPathEffect(null);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
                mAxisLabelPaint.setColor(mXAxis.getTextColor());
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
                float textY = bottom ? lineY + gap - fm.ascent : lineY - gap - fm.descent;
                for (int i = 0; i < mXAxis.mEntryCount; i++) {
                    String label = mXAxis.getFormattedLabel(i);
                    float x = xToPixel(mXAxis.mEntries[i]);
                    float half = mAxisLabelPaint.measureText(label) / 2f;
                    // Labels are always clamped inside the view, e.g. a 40px label at x=5 is drawn
                    // centred at 20; the library does this only after
                    // setAvoidFirstLastClipping(true).
                    x = Math.max(half, Math.min(getWidth() - half, x));
                    canvas.drawText(label, x, textY, mAxisLabelPaint);
                }
            }
        }

        // Y 轴
        drawYAxis(canvas, mAxisLeft, true, gap);
        drawYAxis(canvas, mAxisRight, false, gap);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? mContentRect.left : mContentRect.right;
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setPathEffect(axis.getAxisLineDashPathEffect());
            canvas.drawLine(lineX, mContentRect.top, lineX, mContentRect.bottom, mLinePaint);
            mLinePaint.setPathEffect(null);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        boolean alignRight = left == outside;
        mAxisLabelPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = alignRight ? lineX - gap : lineX + gap;
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float centre = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = yToPixel(axis.mEntries[i]);
            canvas.drawText(axis.getFormattedLabel(i), x, y + centre, mAxisLabelPaint);
        }
    }

    /** 数据点上方的数值 */
    protected void drawValueText(Canvas canvas, IDataSet<?> set, String text, float x, float y) {
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setColor(set.getValueTextColor());
        canvas.drawText(text, x, y, mValuePaint);
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mDescription.getTextSize());
        mAxisLabelPaint.setColor(mDescription.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        // Drawn at a fixed spot near the content's bottom right, ignoring any position or x/y
        // offsets set on the description.
        canvas.drawText(text, getWidth() - Utils.convertDpToPixel(5f), mContentRect.bottom - Utils.convertDpToPixel(5f),
                mAxisLabelPaint);
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE || mData == null) {
            return false;
        }
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!hasLegend()) {
            return;
        }
        List<? extends IDataSet<?>> sets = mData.getDataSets();
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formGap = Utils.convertDpToPixel(3f);
        float entrySpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        mAxisLabelPaint.setTextSize(mLegend.getTextSize());
        mAxisLabelPaint.setColor(mLegend.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

        float total = 0f;
        for (IDataSet<?> set : sets) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                total += formSize + formGap + mAxisLabelPaint.measureText(set.getLabel()) + entrySpace;
            }
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - total - Utils.convertDpToPixel(5f);
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = Utils.convertDpToPixel(5f);
                break;
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? Utils.convertDpToPixel(5f) - fm.ascent
                : getHeight() - Utils.convertDpToPixel(5f) - fm.descent;
        float formCentre = baseline + (fm.ascent + fm.descent) / 2f;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IDataSet<?> set : sets) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                // Each form takes the set's single colour, where the library adds one legend entry
                // per colour of a multi-coloured set.
                formPaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, formCentre, formSize / 2f, formPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    formPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                    canvas.drawLine(x, formCentre, x + formSize, formCentre, formPaint);
                } else {
                    canvas.drawRect(x, formCentre - formSize / 2f, x + formSize, formCentre + formSize / 2f, formPaint);
                }
            }
            x += formSize + formGap;
            canvas.drawText(set.getLabel(), x, baseline, mAxisLabelPaint);
            x += mAxisLabelPaint.measureText(set.getLabel()) + entrySpace;
        }
    }

    /** 选中点的 Entry；找不到时返回 null */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        float x = xToPixel(e.getX());
        float y = yToPixel(e.getY() * mPhaseY);
        if (x < mContentRect.left - 1 || x > mContentRect.right + 1) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    // ------------------------------------------------------------ 触摸选中

    /** 离触点 x 最近的点 */
    protected Highlight getHighlightByTouchPoint(float touchX, float touchY) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<?>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<?> set = sets.get(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY() * mPhaseY);
                // x distance is weighted 1000 times y, so the nearest x nearly always wins: dx 1,
                // dy 0 scores 1000, yet dx 0, dy 999 scores 999 and wins; no distance limit
                // applies, unlike the library's maximum highlight distance.
                float dist = Math.abs(px - touchX) * 1000f + Math.abs(py - touchY);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), px, py, s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                float dy = Math.abs(event.getY() - mDownY);
                if (!mDragging && dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    highlightValue(h != null && h.equalTo(mHighlight) ? null : h);
                    performClick();
                }
                mDragging = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
