package com.yy.mobile.ui.marquee;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class MarqueeEnterAnimator {
    private Animator enterAnimation;

    /**
     * Slides the view in from one own width to the left over 300 ms. A view not yet laid out has
     * width 0 and does not move.
     */
    public void startMoveEnterAnimation(final View view) {
        final int width = view.getWidth();

        endEnterAnimation();
        enterAnimation = ObjectAnimator.ofFloat(view, "translationX", -width, 0);
        enterAnimation.setDuration(300L);
        enterAnimation.start();
    }

    public void endEnterAnimation() {
        // end() jumps the previous slide to its final position, so it can't compete with the new
        // one.
        if (enterAnimation != null && (enterAnimation.isStarted() || enterAnimation.isRunning())) {
            enterAnimation.end();
        }
    }
}
