// Stand-in for Android-PickerView 3.x TimePickerView (com.bigkoo.pickerview): a year/month/day chooser in a Dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器：年、月、日三列，限定在 setRangDate 的范围内，确定后回调 OnTimeSelectListener。
 */
public class TimePickerView extends BasePickerView {

    /**
     * Holds only YEAR_MONTH_DAY. The library's Type enum also has values with hour and minute
     * columns, such as ALL and HOURS_MINS, which this stub cannot build.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date = Calendar.getInstance();
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.isDialog, builder.submitColor, builder.cancelColor);
        this.timeSelectListener = builder.timeSelectListener;
        if (builder.startDate != null) {
            startDate = (Calendar) builder.startDate.clone();
        } else {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1);
        }
        if (builder.endDate != null) {
            endDate = (Calendar) builder.endDate.clone();
        } else {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31);
        }
        clampDate();
    }

    /** 设置初始选中的日期 */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
            clampDate();
            if (yearPicker != null) {
                updatePickers();
            }
        }
    }

    private void clampDate() {
        if (date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        } else if (date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                updatePickers();
            }
        };
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            p.setOnValueChangedListener(listener);
            layout.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.setBackgroundColor(Color.WHITE);
        updatePickers();
        return layout;
    }

    /** 从三列读出日期（日超出当月天数时取月末），再限定在范围内 */
    private void readPickers() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        int day = dayPicker.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        date.set(year, month, day);
        clampDate();
    }

    /** 按当前日期和范围设定每列的取值范围 */
    private void updatePickers() {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        setRange(yearPicker, startYear, endYear, year);

        int minMonth = year == startYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, minMonth, maxMonth, month);

        int minDay = 1;
        int maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startYear && month == startDate.get(Calendar.MONTH) + 1) {
            minDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endYear && month == endDate.get(Calendar.MONTH) + 1) {
            maxDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
        setRange(dayPicker, minDay, maxDay, date.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    @Override
    protected void onPrepareShow() {
        updatePickers();
    }

    @Override
    protected void onSubmit(View submitView) {
        readPickers();
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date.getTime(), submitView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar startDate;
        private Calendar endDate;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** 只支持年月日 */
        public Builder setType(Type type) {
            // The type argument is ignored, so every picker from this stub has the three date
            // columns whatever is passed.
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
