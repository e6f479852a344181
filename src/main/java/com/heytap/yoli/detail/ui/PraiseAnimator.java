/*
 * Plays a scale pulse on a view for a like action, or settles it back to normal size. Both axes
 * scale together over 500 ms with a decelerating curve, and an optional listener receives the
 * animator callbacks.
 */
package com.heytap.yoli.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class PraiseAnimator {
    public static void praise(boolean doPrise, View targetView, Animator.AnimatorListener animatorListener) {
        // With doPrise true, the view jumps to 1.5, grows to 1.8, holds there, then shrinks to
        // 1.0; the four values split the 500 ms into three equal steps.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.5f, 1.8f, 1.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.5f, 1.8f, 1.8f, 1.0f);

        // With doPrise false, a single target value animates from the view's current scale to 1.0.
        // Each call starts a new set and does not cancel one already running.
        if (!doPrise) {
            animatorX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f);
            animatorY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }
}
