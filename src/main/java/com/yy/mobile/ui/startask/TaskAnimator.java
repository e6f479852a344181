/*
 * Builds property animations on a View with ObjectAnimator. The property helpers return unstarted
 * animators. The translate, scale and fade helpers set a duration, attach the listener if one is
 * given, start the animation at once and return it so the caller can cancel it or listen to it.
 * getInstance creates one shared instance the first time it is called.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画
 */
public class TaskAnimator {

    public TaskAnimator() {
    }

    public static TaskAnimator getInstance()
    {
        // Creates the instance on the first call and returns that same object on every later call;
        // the public constructor can still create other instances.
        if(instance == null)
            instance = new TaskAnimator();
        return instance;
    }

    /**
     * Returns an unstarted animator that runs the named float property from start to end.
     */
    public ObjectAnimator animateProperty(View view, String property, float start, float end)
    {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, property, new float[]{start, end});
        return objectAnimator;
    }

    /**
     * Despite their names, start is the target translationX and end is the target translationY;
     * with start 100 and end -50 the view moves from where it is to x 100, y -50.
     */
    public AnimatorSet translateAnimate( View view, Animator.AnimatorListener listener, int duration, float start, float end)
    {
        // A single value makes the animator run from the property's current value to that value.
        android.animation.ObjectAnimator xTranslate = ObjectAnimator.ofFloat(view, "translationX", new float[]{start});
        android.animation.ObjectAnimator yTranslate = ObjectAnimator.ofFloat(view, "translationY", new float[]{end});
        return playAllTogether(listener, duration, new android.animation.ObjectAnimator[] {
            xTranslate, yTranslate
        });
    }

    public ObjectAnimator alphaAnimator(View view, float start, float end)
    {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, end});
        return objectAnimator;
    }

    public AnimatorSet scaleAnimate( View view, Animator.AnimatorListener listener, int duration, float start, float end)
    {
        android.animation.ObjectAnimator scaleX = animateProperty(view, "scaleX", start, end);
        android.animation.ObjectAnimator scaleY = animateProperty(view, "scaleY", start, end);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to both child animators.
        animatorSet.setDuration(duration);
        if(listener != null)
            animatorSet.addListener(listener);
        animatorSet.playTogether(new Animator[] {
                scaleX, scaleY
        });
        animatorSet.start();
        return animatorSet;
    }

    public ObjectAnimator fadeAnimate(View view, Animator.AnimatorListener listener, int duration, float start, float end)
    {
        ObjectAnimator anim = alphaAnimator(view, start, end);
        anim.setDuration(duration);
        if(listener != null)
            anim.addListener(listener);
        anim.start();
        return anim;
    }

    /**
     * Runs from the property's current value to value; the animator is not started.
     */
    public ObjectAnimator animateProperty(View view, String property, float value)
    {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, property, new float[]{value});
        return objectAnimator;
    }

    public AnimatorSet playAllTogether(Animator.AnimatorListener listener, int duration, android.animation.ObjectAnimator... objectAnimators)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        android.animation.ObjectAnimator animators[] = objectAnimators;
        int length = animators.length;
        // Each animator is added with no order against the others, so all of them begin when the
        // set starts.
        for(int index = 0; index < length; index++)
        {
            android.animation.ObjectAnimator objectAnimator = animators[index];
            animatorSet.playTogether(new Animator[] {
                objectAnimator
            });
        }

        // Set after the children are added, so this duration replaces each child's own duration.
        animatorSet.setDuration(duration);
        if(listener != null)
            animatorSet.addListener(listener);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Shared instance, null until the first getInstance call.
     */
    private static TaskAnimator instance;

}
