/*
 * Paints a background, the theme's primary color unless one is already set, with three translucent
 * white sine bands along the bottom edge. start() and stop() switch a Runnable that reposts itself
 * and invalidates about every 16 ms. onDraw works out each band's phase from the time elapsed
 * since startTime, so the motion follows the clock rather than the frame count. stop() freezes
 * that elapsed time in pausedElapsed, and start() moves startTime back by it so the bands resume
 * where they stopped. Detaching from the window stops the loop.
 */
package com.brataro.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.brataro.community.R;

/**
 * 头部背景：主题色底，底部几条半透明白色波浪，start 后横向流动，stop 后静止
 */
public class MultiWaveHeader extends View {

    /**
     * 各条波浪：振幅占高度比例、波长占宽度比例、周期毫秒、透明度
     */
    private static final float[][] WAVES = {
            {0.06f, 1.2f, 6000, 0x30},
            {0.05f, 0.9f, 4500, 0x50},
            {0.04f, 1.5f, 8000, 0x80},
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private long startTime = SystemClock.uptimeMillis();
    /**
     * Milliseconds of animation reached at the last stop(); it is zero before any stop, so the
     * first start() begins at phase zero.
     */
    private long pausedElapsed;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The running check ends the chain: once stop() clears the flag, a run that is already
            // queued neither invalidates nor reposts.
            if (running) {
                invalidate();
                postDelayed(this, 16);
            }
        }
    };

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background from XML or a style is kept; the theme color is filled in only when there
        // is none.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            // Example: stopped after 3000 ms of animation, so pausedElapsed is 3000; starting
            // again at uptime 10000 sets startTime to 7000, and the next frame continues from 3000
            // ms.
            startTime = SystemClock.uptimeMillis() - pausedElapsed;
            post(frame);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            pausedElapsed = SystemClock.uptimeMillis() - startTime;
            removeCallbacks(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is zero; a zero width would make waveLength zero and the sine
        // argument a division by zero.
        if (w == 0 || h == 0) {
            return;
        }
        // While stopped, every redraw paints the frozen frame at pausedElapsed.
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : pausedElapsed;
        for (float[] wave : WAVES) {
            float amplitude = h * wave[0];
            float waveLength = w * wave[1];
            // Example: period 6000 ms and elapsed 7500 gives 1500 / 6000, a quarter cycle, so the
            // phase is π/2.
            float phase = (float) (2 * Math.PI * (elapsed % (long) wave[2]) / wave[2]);
            // The midline sits two amplitudes above the bottom, so the curve swings between h - 3a
            // and h - a. For h = 200 and the first band (a = 12) that is y 164 to 188, and at
            // least one amplitude of solid fill always stays below it.
            float baseY = h - amplitude * 2;
            path.reset();
            // Starting at the bottom-left corner and closing along the bottom edge makes the path
            // fill everything under the curve.
            path.moveTo(0, h);
            // The curve is sampled every 8 px. When w is not a multiple of 8 the last sample falls
            // short of the edge, so the next lineTo adds the exact point at x = w.
            for (int x = 0; x <= w; x += 8) {
                float y = (float) (baseY + amplitude * Math.sin(2 * Math.PI * x / waveLength + phase));
                path.lineTo(x, y);
            }
            path.lineTo(w, (float) (baseY + amplitude * Math.sin(2 * Math.PI * w / waveLength + phase)));
            path.lineTo(w, h);
            path.close();
            // Each later row of WAVES is drawn over the earlier ones with a higher alpha.
            paint.setColor(Color.argb((int) wave[3], 255, 255, 255));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the superclass call removes the queued frame, so no further invalidate
        // is posted for a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
