// Stand-in for the StatusBarUtil library (com.jaeger.library.StatusBarUtil), written from the app's calls.
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：API 21 起直接设置窗口的状态栏颜色，更早的系统不做处理。
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set unchanged; the library first darkens it by its default alpha.
        window.setStatusBarColor(color);
    }
}
