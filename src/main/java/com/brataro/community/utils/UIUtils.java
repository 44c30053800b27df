/*
 * Offers size conversion, colour lookup, screen size and label justification helpers. They all
 * read resources through MyApplication.getInstance(), so callers need no Context; the display
 * metrics therefore come from the application's resources.
 */
package com.brataro.community.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.DisplayMetrics;

import com.brataro.community.MyApplication;

/**
 * 尺寸、颜色、屏幕等（用应用的 Context）。
 */
public class UIUtils {

    private static Context getContext() {
        return MyApplication.getInstance();
    }

    private static DisplayMetrics getMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: density
        // 1.5 and 3 dp gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Uses the same rounding as dp2px: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp.
        return (int) (px / getMetrics().density + 0.5f);
    }

    /**
     * 颜色资源 id 对应的颜色值。
     */
    public static int getColor(int colorRes) {
        // ContextCompat resolves the colour on all API levels, including those before the
        // theme-aware Resources.getColor.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * 数字显示用的字体。
     */
    public static Typeface getTypeFace() {
        return Typeface.DEFAULT;
    }

    /**
     * 把标签两端对齐到 chars 个汉字的宽度：字间插入按比例缩放的全角空格。
     * 例如 ("性别", 4) 显示为“性　　别”。字数不少于 chars 时原样返回。
     */
    public static CharSequence justifyString(String str, int chars) {
        // Null or empty input yields an empty CharSequence, not null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        if (length >= chars) {
            return str;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With one character there is nowhere between to put the padding, so one space scaled to
        // chars - 1 widths goes after it: ("姓", 3) becomes the character plus a space two widths
        // wide.
        if (length == 1) {
            builder.append(str);
            int start = builder.length();
            builder.append('\u3000');
            builder.setSpan(new ScaleXSpan(chars - 1), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // The missing width (chars - length) is split evenly over the length - 1 gaps: ("性别", 4)
        // gives 2 / 1 = 2, while ("出生地", 4) gives 1 / 2 = 0.5 per gap, so each result is four
        // ideographic widths wide.
        float scale = (float) (chars - length) / (length - 1);
        for (int i = 0; i < length; i++) {
            builder.append(str.charAt(i));
            if (i < length - 1) {
                int start = builder.length();
                builder.append('\u3000');
                // EXCLUSIVE_EXCLUSIVE keeps the scale on the single space character and stops it
                // spreading to text appended later.
                builder.setSpan(new ScaleXSpan(scale), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
