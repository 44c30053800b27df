/*
 * Slides a view out sideways as a delete effect: it nudges right by 50 px, then moves left by its
 * full width over 600 ms.
 */
package com.brataro.community.utils.Animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {


    /**侧滑删除*/
    public static void viewDelete(final View view) {
        /**
         * translationX位移动画
         * */
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX",0, 50, -view.getWidth());
        // The width is read when the method is called, so a view that is not yet laid out has
        // width 0 and ends back where it started. The final offset is not reset here.
        translation.setDuration(600);
        translation.start();

        translation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

    }

}
