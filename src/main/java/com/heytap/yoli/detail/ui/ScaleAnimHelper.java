/*
 * Runs a 500 ms decelerating scale animation on a view in both axes at once: either a pop that
 * overshoots and settles back to normal size, or a plain ease back to 1.0.
 */
package com.heytap.yoli.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 缩放动画
 */
public class ScaleAnimHelper {

    public static void animateScale(boolean isZoomIn, View view,
                                    Animator.AnimatorListener listener) {
        // Zoom-in keyframes are spread evenly over the duration: jump to 1.5x, grow to 1.8x, hold,
        // then shrink to 1.0x.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.8f, 1.8f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.8f, 1.8f, 1.0f);
        if (!isZoomIn) {
            // With a single value, each animator starts from the view's current scale and eases to
            // 1.0.
            objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
            objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        if (listener != null) animatorSet.addListener(listener);
        animatorSet.start();
    }
}
