/*
 * Builds and starts property animations on a View: fading through the alpha property, uniform
 * scaling through scaleX and scaleY, and movement through translationX and translationY. The plain
 * builder methods return ObjectAnimators that have not been started. Each start method sets the
 * duration, attaches the listener when one is given, starts the animation and returns it, so the
 * caller can cancel it or query it later. A single lazily created instance is shared by all
 * callers.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorHelper {
    private static AnimatorHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AnimatorHelper getInstance() {
        if (instance == null) {
            instance = new AnimatorHelper();
        }
        return instance;
    }

    /**
     * The animator is not started and runs from start to end on the view's alpha property.
     */
    public ObjectAnimator alphaAnimator(View view, float start, float end) {
        return ObjectAnimator.ofFloat(view, "alpha", start, end);
    }

    /**
     * Duration is in milliseconds, and a null listener is simply not attached.
     */
    public ObjectAnimator startAlphaAnimator(View view, Animator.AnimatorListener listener, int duration,
                                             float start, float end) {
        ObjectAnimator objectAnimator = alphaAnimator(view, start, end);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Here type is the name of the float property to animate, for example "scaleX".
     */
    public ObjectAnimator scaleAnimator(View view, String type, float start, float end) {
        return ObjectAnimator.ofFloat(view, type, start, end);
    }

    /**
     * Both axes share the same start and end values, so going from 0f to 1f grows the view in
     * proportion. The duration set on the AnimatorSet applies to both child animators.
     */
    public AnimatorSet startScaleAnimator(View view, Animator.AnimatorListener listener, int duration,
                                          float start, float end) {
        ObjectAnimator scalex = scaleAnimator(view, "scaleX", start, end);
        ObjectAnimator scaley = scaleAnimator(view, "scaleY", start, end);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(duration);
        if (listener != null) {
            scaleSet.addListener(listener);
        }
        scaleSet.playTogether(scalex, scaley);
        scaleSet.start();
        return scaleSet;
    }

    /**
     * With a single value, ObjectAnimator animates from the property's current value to distance.
     */
    public ObjectAnimator translationAnimator(View view, String type, float distance) {
        return ObjectAnimator.ofFloat(view, type, distance);
    }

    /**
     * The values x and y are end values for translationX and translationY, measured from the
     * view's laid-out position.
     */
    public AnimatorSet startTranslationAnimator(View view, Animator.AnimatorListener listener, int duration,
                                                float x, float y) {
        ObjectAnimator objectAnimatorX = translationAnimator(view, "translationX", x);
        ObjectAnimator objectAnimatorY = translationAnimator(view, "translationY", y);
        return startAnimatorSet(listener, duration, objectAnimatorX, objectAnimatorY);
    }

    /**
     * Every animator passed in plays at the same time, and the set's duration overrides each one's
     * own duration. The listener receives events for the whole set rather than for single
     * animators.
     */
    public AnimatorSet startAnimatorSet(Animator.AnimatorListener listener, int duration, ObjectAnimator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        for (ObjectAnimator animator : animators) {
            animatorSet.playTogether(animator);
        }
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
        return animatorSet;
    }
}
