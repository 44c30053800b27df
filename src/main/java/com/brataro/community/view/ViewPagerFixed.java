/*
 * ViewPager whose two touch entry points catch IllegalArgumentException from the superclass and
 * report the event as not handled. The gesture carries on without crashing, and the pager ignores
 * only the event that threw.
 */
package com.brataro.community.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 缩放图片时多点触控可能让 ViewPager 抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false marks this event as unconsumed, so the pager does not move for it.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture, so the event goes on to
            // the child, such as a zoomable image.
            return false;
        }
    }
}
