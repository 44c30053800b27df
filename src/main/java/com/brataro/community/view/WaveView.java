/*
 * Keeps a list of circle creation timestamps. While running, a reposting Runnable adds a timestamp
 * every speed ms and invalidates. onDraw turns each circle's age into a fraction of duration,
 * passes it through the interpolator, and gets a radius and a fading alpha from it. It drops
 * expired circles and schedules another redraw while any remain. The paint's color, style and
 * alpha, set through the setters, decide the look; the alpha is each circle's starting opacity.
 */
package com.brataro.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：start 后每隔 speed 毫秒从中心放出一个圆，圆在 duration 毫秒内扩大到最大半径并逐渐透明；
 * stop 后不再放出新圆，已有的圆播放完毕。
 */
public class WaveView extends View {

    /**
     * Lifetime of each circle in ms.
     */
    private long duration = 2000;
    /**
     * Milliseconds between new circles. It is read on every repost, so a change while running
     * applies after the current delay.
     */
    private int speed = 500;
    /**
     * Final radius as a fraction of half the shorter side.
     */
    private float maxRadiusRate = 0.85f;
    /**
     * Radius at birth in px; zero unless set.
     */
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean running;
    /**
     * 每个圆的创建时间
     */
    private final List<Long> circles = new ArrayList<>();

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null falls back to linear, so onDraw always has an interpolator to call.
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Running the Runnable directly shows the first circle at once. The running guard
            // keeps a second repost chain from starting.
            createCircle.run();
        }
    }

    public void stop() {
        // Circles already in the list keep expanding, because onDraw's redraw loop depends only on
        // the list.
        running = false;
        removeCallbacks(createCircle);
    }

    private void newCircle() {
        circles.add(SystemClock.uptimeMillis());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 400×300 view with rate 0.85 gives 150 × 0.85 = 127.5 px.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f * maxRadiusRate;
        long now = SystemClock.uptimeMillis();
        // The base alpha is saved here and restored after the loop, so per-circle fading does not
        // compound across circles or frames.
        int baseAlpha = paint.getAlpha();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            long created = iterator.next();
            // Example: duration 2000 and age 500 give 0.25. With the linear interpolator the
            // radius is a quarter of the way to the maximum and the alpha is 75% of the base.
            float fraction = (now - created) / (float) duration;
            if (fraction >= 1f) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            float radius = initialRadius + (maxRadius - initialRadius) * value;
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!circles.isEmpty()) {
            // Redraws continue only while circles remain. After stop(), they end once the last
            // circle expires.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the circle creator is cancelled here; the circle list itself is kept.
        stop();
        super.onDetachedFromWindow();
    }
}
