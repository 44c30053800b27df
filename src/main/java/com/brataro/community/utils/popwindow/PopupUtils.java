/*
 * Dims the whole activity window by lowering its alpha, and hooks the popup's dismissal to restore
 * full opacity.
 */
package com.brataro.community.utils.popwindow;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗显示时让页面变暗，弹窗关闭后恢复。
 */
public class PopupUtils {

    private static final float DIM_ALPHA = 0.6f;

    /**
     * Replaces any OnDismissListener already set on the popup, so a caller that sets its own
     * listener later must also restore the alpha itself.
     */
    public static void popBackground(final Activity activity, PopupWindow popupWindow) {
        setAlpha(activity, DIM_ALPHA);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, 1f);
            }
        });
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha fades the entire window including its content, so 0.6 makes the page partly
        // see-through rather than drawing a scrim.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
