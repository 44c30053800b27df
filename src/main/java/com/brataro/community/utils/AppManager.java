/*
 * Shows short toasts through the application context, so the toast keeps no activity; a null
 * context is ignored.
 */
package com.brataro.community.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用级的小工具。
 */
public class AppManager {

    /**
     * 不依赖页面的简单提示。
     */
    public static void showToast(String msg, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
