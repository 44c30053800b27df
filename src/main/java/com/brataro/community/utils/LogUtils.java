/*
 * Writes error-level logs only while isDebug is true, printing "null" for a null message.
 */
package com.brataro.community.utils;

import android.util.Log;

/**
 * 日志。
 */
public class LogUtils {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg == null ? "null" : msg);
        }
    }
}
