/*
 * Formats dates with SimpleDateFormat in the default locale and turns timestamps or date strings
 * into relative labels such as minutes, hours or days ago. A new formatter is built on each call.
 * getStandardDate2 relies on getDateToTimestamp for text dates and returns the input unchanged
 * when that parse fails.
 */
package com.brataro.community.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间的格式化。
 */
public class DateMethod {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    /**
     * Interval lengths in milliseconds, used as the thresholds in getStandardDate2.
     */
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间按 pattern 格式化，如 getSystemTime("yyyy-MM-dd")。
     */
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 日期按 pattern 格式化。
     */
    public static String DateGetTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 把按 pattern 写的日期字符串转成毫秒时间戳字符串；解析不了时返回 ""。
     */
    public static String getDateToTimestamp(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            // parse reads from the start and may ignore trailing text; only a ParseException is
            // caught here.
            return String.valueOf(d.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 时间戳（毫秒或秒）或 "yyyy-MM-dd HH:mm:ss" 显示成“刚刚 / x分钟前 / x小时前 / x天前 / yyyy-MM-dd”。
     * 空的返回 ""，不认识的格式原样返回。
     */
    public static String getStandardDate2(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        String t = time.trim();
        if (t.matches("\\d+")) {
            millis = Long.parseLong(t);
            // Ten digits or fewer are read as seconds, e.g. 1600000000 becomes 1600000000000 ms;
            // longer strings are read as milliseconds, and a string too long for a long makes
            // parseLong throw.
            if (t.length() <= 10) {
                millis = millis * 1000;
            }
        } else {
            String stamp = getDateToTimestamp(t, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(stamp)) {
                return time;
            }
            millis = Long.parseLong(stamp);
        }
        // A time in the future gives a negative diff, which is below one minute and shows as "刚刚".
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Counts are truncated, e.g. 150 minutes gives "2小时前"; from 7 days on, the plain
            // yyyy-MM-dd date is shown.
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
