/*
 * Builds a fly-to-cart effect as one AnimationSet of four 800 ms parts that run together: a linear
 * horizontal move, an accelerating vertical move, a shrink to half size and a fade to 60% opacity.
 * Because the two moves use different interpolators, the path bends into a curve rather than a
 * straight line.
 */
package com.brataro.community.utils.Animator;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 加入购物车的飞入动画：从起点平移到购物车位置（竖直方向加速，像抛物线），同时缩小、变淡。
 * 坐标都是 {x, y}，以动画视图的初始位置为准。
 */
public class AddToCartAnimation extends AnimationSet {

    private static final long DURATION = 800;

    public AddToCartAnimation(int[] startLocation, int[] endLocation) {
        // false lets each child keep its own interpolator instead of taking the set's.
        super(false);
        float dx = endLocation[0] - startLocation[0];
        float dy = endLocation[1] - startLocation[1];

        TranslateAnimation translateX = new TranslateAnimation(0, dx, 0, 0);
        translateX.setInterpolator(new LinearInterpolator());
        translateX.setDuration(DURATION);

        TranslateAnimation translateY = new TranslateAnimation(0, 0, 0, dy);
        translateY.setInterpolator(new AccelerateInterpolator());
        translateY.setDuration(DURATION);

        // No pivot is given, so the view shrinks toward its top-left corner.
        ScaleAnimation scale = new ScaleAnimation(1f, 0.5f, 1f, 0.5f);
        scale.setDuration(DURATION);

        AlphaAnimation alpha = new AlphaAnimation(1f, 0.6f);
        alpha.setDuration(DURATION);

        addAnimation(translateX);
        addAnimation(translateY);
        addAnimation(scale);
        addAnimation(alpha);
        // With fill-after off, the view returns to its start state once the animation ends.
        setFillAfter(false);
    }
}
