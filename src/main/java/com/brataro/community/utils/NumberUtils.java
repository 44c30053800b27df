/*
 * Formats numbers as strings or rounded numeric values through String.format and DecimalFormat
 * patterns; a null input gives an empty string or 0.
 */
package com.brataro.community.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数值计算工具类
 */
public class NumberUtils {
    public static String formatNumber(double dou) {
        return String.format(Locale.US, "%.2f", dou);// 保留两位小数(四舍五入)
    }

    public static String formatNumber(Object o, String type) {
        // Uses the default locale's symbols and DecimalFormat's default HALF_EVEN rounding, so 2.5
        // with pattern "0" gives "2".
        return o != null ? new DecimalFormat(type).format(o) : "";
    }

    public static int formatNumberReturnInteger(Object o, String type) {
        // The pattern must yield plain digits, such as "0"; grouping separators or a decimal point
        // make Integer.valueOf throw NumberFormatException.
        return o != null ? Integer.valueOf(NumberUtils.formatNumber(o, type)) : 0;
    }

    /***
     * 按给定格式四舍五入
     */
    public static double formatNumberReturnDouble(Object o, String type) {
        double money = 0;
        if (o != null) {
            // US symbols give a "." decimal separator that Double.valueOf can parse, and HALF_UP
            // makes 2.5 with pattern "0" give 3.0.
            DecimalFormat decimalFormat = new DecimalFormat(type, DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            money = Double.valueOf(decimalFormat.format(o));
        }
        return money;
    }
}
