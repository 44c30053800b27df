// Stand-in for the NCalendar library's calendar view (com.necer.ncalendar.calendar.NCalendar), written from the app's calls.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月历：上方是一个月的日期格（周日开头，6 行），左右滑动切换上/下月，点一天选中它。
 * 只有 setDateInterval 区间内的日期可选（区间外的灰显）；setPoint 的日期下方画一个小圆点。
 * 选中日期变化时回调 OnCalendarChangedListener；首次回调（当天，落在区间内）在设置监听后 post 出去，
 * 即在布局之后才到。
 * 布局里写在 NCalendar 里面的子 View 排在月历下方；高度为 match_parent 的子 View 占满剩余高度。
 */
public class NCalendar extends LinearLayout {

    private final MonthView monthView;
    private OnCalendarChangedListener listener;
    private LocalDate startDate = new LocalDate(1901, 1, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    private LocalDate selected = new LocalDate();
    private LocalDate month = selected.withDayOfMonth(1);
    private final Set<LocalDate> points = new HashSet<>();

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Only a month grid is built here, with no week view. The NCalendar library also folds the
        // calendar into a single week row as the child view below is dragged up.
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != monthView && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1f;
                child.setLayoutParams(lp);
            }
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.listener = onCalendarChangedListener;
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    /** 可选区间，两端都是 "yyyy-MM-dd"，包含两端。 */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = LocalDate.parse(startFormatDate);
        endDate = LocalDate.parse(endFormatDate);
        if (selected.isBefore(startDate)) {
            selected = startDate;
        } else if (selected.isAfter(endDate)) {
            selected = endDate;
        }
        month = selected.withDayOfMonth(1);
        monthView.invalidate();
    }

    /** 要标圆点的日期，"yyyy-MM-dd"。 */
    public void setPoint(List<String> pointList) {
        points.clear();
        if (pointList != null) {
            for (String s : pointList) {
                try {
                    points.add(LocalDate.parse(s));
                } catch (IllegalArgumentException ignored) {
                    // 格式不对的日期不标
                }
            }
        }
        monthView.invalidate();
    }

    private boolean inInterval(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    private void select(LocalDate date) {
        if (!inInterval(date)) {
            return;
        }
        month = date.withDayOfMonth(1);
        monthView.invalidate();
        if (!date.equals(selected)) {
            selected = date;
            notifyChanged();
        }
    }

    /** 翻到上(-1)/下(+1)个月，选中那个月里同一天（放不下则取月末，再夹到区间内）。 */
    private void turnMonth(int delta) {
        LocalDate target = month.plusMonths(delta);
        int day = Math.min(selected.getDayOfMonth(), target.dayOfMonth().getMaximumValue());
        LocalDate date = target.withDayOfMonth(day);
        if (date.isBefore(startDate)) {
            date = startDate;
        } else if (date.isAfter(endDate)) {
            date = endDate;
        }
        if (date.getYear() == target.getYear() && date.getMonthOfYear() == target.getMonthOfYear()) {
            select(date);
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCalendarChanged(selected);
        }
    }

    /** 月历格子：第 0 行是星期，其后 6 行日期。 */
    private class MonthView extends View {
        private final String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics()));
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    LocalDate date = dateAt(e.getX(), e.getY());
                    if (date != null) {
                        select(date);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    // The month changes at once on a fling. The library pages between months with
                    // a sliding animation instead.
                    turnMonth(e2.getX() < e1.getX() ? 1 : -1);
                    return true;
                }
            });
        }

        private LocalDate firstCell() {
            // joda: 周一=1 … 周日=7；周日开头时，月初前面空出 dayOfWeek % 7 格
            return month.minusDays(month.getDayOfWeek() % 7);
        }

        private LocalDate dateAt(float x, float y) {
            float cellW = getWidth() / 7f;
            float cellH = getHeight() / 7f;
            int col = (int) (x / cellW);
            int row = (int) (y / cellH) - 1;
            if (row < 0 || row > 5 || col < 0 || col > 6) {
                return null;
            }
            return firstCell().plusDays(row * 7 + col);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float d = getResources().getDisplayMetrics().density;
            int width = resolveSize((int) (7 * 44 * d), widthMeasureSpec);
            setMeasuredDimension(width, resolveSize((int) (7 * 40 * d), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellW = getWidth() / 7f;
            float cellH = getHeight() / 7f;
            float d = getResources().getDisplayMetrics().density;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textOffset = -(fm.ascent + fm.descent) / 2f;
            paint.setColor(Color.GRAY);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(weeks[i], cellW * i + cellW / 2f, cellH / 2f + textOffset, paint);
            }
            LocalDate today = new LocalDate();
            LocalDate date = firstCell();
            for (int row = 1; row <= 6; row++) {
                for (int col = 0; col < 7; col++) {
                    float cx = cellW * col + cellW / 2f;
                    float cy = cellH * row + cellH / 2f;
                    boolean inMonth = date.getMonthOfYear() == month.getMonthOfYear();
                    if (date.equals(selected)) {
                        paint.setColor(0xFFE94B4B);
                        canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
                        paint.setColor(Color.WHITE);
                    } else if (!inInterval(date)) {
                        paint.setColor(0xFFDDDDDD);
                    } else if (!inMonth) {
                        paint.setColor(0xFFAAAAAA);
                    } else if (date.equals(today)) {
                        paint.setColor(0xFFE94B4B);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                    canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy + textOffset, paint);
                    if (points.contains(date)) {
                        paint.setColor(date.equals(selected) ? Color.WHITE : 0xFFE94B4B);
                        canvas.drawCircle(cx, cy + cellH * 0.28f, 2 * d, paint);
                    }
                    date = date.plusDays(1);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }
}
