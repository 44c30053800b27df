/*
 * Hold-to-talk screen. A wave animation is set up once in onCreate and then driven by a touch
 * listener on the speak icon. Press starts the wave, vibrates for 100 ms and records the height.
 * Release stops the wave and compares the two heights.
 */
package com.brataro.community.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.view.WaveView;

/**
 * 按住说话；松开时上下移动超过100像素则取消
 */
public class SpeakActivity extends BaseActivity {
    private WaveView mWaveView;
    private ImageView speak;
    private Vibrator vibrator;
    float downY;
    float upY;
    @Override
    public int getLayoutId() {
        return R.layout.layout_speak;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWaveView = (WaveView)findViewById(R.id.wave_view);
        speak=findViewById(R.id.press_speak_icon);

        // The wave is tuned once here; each later start and stop only runs or halts it.
        mWaveView.setDuration(5000);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setSpeed(400);
        mWaveView.setMaxRadiusRate(1.3f);
        mWaveView.setColor(getResources().getColor(R.color.background_main));

        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());

        vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mWaveView.start();
                        vibrator.vibrate(100);
                        // getRawY gives screen coordinates, so the icon's own position does not
                        // affect the distance.
                        downY=event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mWaveView.stop();
                        upY=event.getRawY();
                        // Pressing at 800 and releasing at 650 gives 150, which is over 100, so
                        // the release cancels.
                        if (Math.abs(downY-upY)>100){
                            vibrator.vibrate(100);
                          showToast("已取消");
                        }
                        break;
                }
                // Returning true consumes the press, which lets the matching release reach this
                // listener.
                return true;
            }
        });
    }
}
