/*
 * Filters rapid repeat taps by comparing each call's time with the time of the previous call.
 */
package com.brataro.community.utils;

public class FastClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 200;
    private static long lastClickTime;

    /**
     * 防连点
     */
    public static boolean isSlowClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is recorded even when a tap is rejected, so a steady stream of taps under 200
        // ms apart keeps returning false.
        lastClickTime = curClickTime;
        return flag;
    }

}
