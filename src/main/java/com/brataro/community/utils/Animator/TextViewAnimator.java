/*
 * Two static helpers animate views for feedback: one counts a TextView up from zero to a target,
 * and the other shakes a view sideways. Each call builds and starts its own animator, and nothing
 * is kept between calls.
 */
package com.brataro.community.utils.Animator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public class TextViewAnimator {

    /**
     * textView 的数字滚动动画
     * @param textView
     */
    public static void setNumberText(final TextView textView, float max) {
        // A zero target is shown directly as "0" with no animation. Any other target ends with two
        // decimals, so 3 ends as "3.00".
        if (max == 0) {
            textView.setText("0");
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, max);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    // Each frame prints the current animated value rounded to two places, so for a
                    // max of 12.5 the text runs from "0.00" up to "12.50" over one second.
                    textView.setText(String.format("%.2f", currentValue));
                }
            });
            valueAnimator.start();
        }
    }


    /***
     * 密码错误震动效果
     * ObjectAnimator 相当于属性动画的懒人版, 减少了设置监听与刷新ui的代码。
     * 主要作用是 传入目标View与其想改变的属性名字，会自动刷新视图
     * */
    public static void setPasswordError(View view) {
        // The keyframes 0, 15, 0 px play once and then repeat 5 times in reverse, which is 6 runs
        // of 50 ms (about 300 ms). Because the keyframes are symmetric, the view ends at
        // translation 0.
        ObjectAnimator mAnimatorTranslateX = ObjectAnimator.ofFloat(view, "translationX", 0, 15, 0);
        mAnimatorTranslateX.setDuration(50);
        mAnimatorTranslateX.setRepeatMode(ValueAnimator.REVERSE);//时间排序，播放完倒转
        mAnimatorTranslateX.setRepeatCount(5);
        mAnimatorTranslateX.start();
    }
}
