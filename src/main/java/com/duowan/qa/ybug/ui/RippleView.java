/*
 * Draws a tag marker as two icons centred in a RelativeLayout: a priority icon that pulses in a
 * loop and an issue-type icon that throbs continuously. setup builds both views and starts their
 * animations; it runs on attach and again whenever setDrawableSetup supplies drawables, replacing
 * any earlier views. The priority loop is kept going by two listeners that each start the other
 * animation set when one ends, and onDetachedFromWindow clears the animations of both views.
 */
package com.duowan.qa.ybug.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.qa.ybug.R;

public class RippleView extends RelativeLayout {
    private ImageView priorityImageView;
    private ImageView issueTypeImageView;
    private Drawable priorityDrawable;
    private Drawable issueTypeDrawable;

    /**
     * Built once, on the first setup with a priority drawable, and reused when the priority view
     * is replaced.
     */
    private AnimationSet pulseSet;
    private AnimationSet fadeSet;
    private int rippleForegroundSize;

    public RippleView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (priorityImageView != null) {
            priorityImageView.clearAnimation();
        }
        if (issueTypeImageView != null) {
            issueTypeImageView.clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setup();
    }

    /**
     * A null drawable leaves that icon untouched, since setup skips it.
     */
    public void setDrawableSetup(Drawable issueType, Drawable priority) {
        issueTypeDrawable = issueType;
        priorityDrawable = priority;

        setup();
    }

    /**
     * When the pulse ends it starts the fade set, and FadeToPulseListener does the reverse, so the
     * sets alternate; both read the priorityImageView field, so a replaced view carries the loop
     * on.
     */
    class PulseToFadeListener implements Animation.AnimationListener {

        final RippleView rippleView;

        PulseToFadeListener(RippleView instance) {
            rippleView = instance;
        }

        public void onAnimationEnd(Animation animation) {
            rippleView.priorityImageView.startAnimation(rippleView.fadeSet);
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
        }

    }

    class FadeToPulseListener implements Animation.AnimationListener {

        final RippleView rippleView;

        FadeToPulseListener(RippleView instance) {
            rippleView = instance;
        }

        public void onAnimationEnd(Animation animation) {
            rippleView.priorityImageView.startAnimation(rippleView.pulseSet);
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
        }

    }

    /**
     * Each call clears and removes the old icon view before adding a fresh ImageView, so repeated
     * calls don't pile up children.
     */
    private void setup() {

        rippleForegroundSize = (int) getResources().getDimensionPixelSize(R.dimen.btg_tag_ripple_foreground_size);
        if (priorityDrawable != null) {
            if (priorityImageView != null) {
                priorityImageView.clearAnimation();
                removeView(priorityImageView);
            }
            priorityImageView = new ImageView(getContext());
            priorityImageView.setImageDrawable(priorityDrawable);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);

            addView(priorityImageView, params);


            // Pulse: scale from 0 to 1.8 about the centre while alpha drops from 1 to 0.2, each
            // over 700 ms with a repeat count of 1.
            int pulseDuration = 700;
            int repeatCount = 1;

            // Later calls skip this block and restart the existing pulseSet on the new view.
            if (pulseSet == null) {
                pulseSet = new AnimationSet(false);
                Animation pulseAnim = new ScaleAnimation(0.0f, 1.8f, 0.0f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pulseAnim.setDuration(pulseDuration);
                pulseAnim.setRepeatCount(repeatCount);

                Animation fadeAnim = new AlphaAnimation(1.0f, 0.2f);
                fadeAnim.setDuration(pulseDuration);
                fadeAnim.setRepeatCount(repeatCount);

                pulseSet.addAnimation(pulseAnim);
                pulseSet.addAnimation(fadeAnim);

                pulseSet.setAnimationListener(new PulseToFadeListener(this));


                // Holds alpha at 0 for 700 ms, an invisible pause between pulses.
                fadeSet = new AnimationSet(false);
                fadeAnim = new AlphaAnimation(0.0f, 0.0f);
                fadeAnim.setDuration(pulseDuration);
                fadeSet.addAnimation(fadeAnim);

                fadeSet.setAnimationListener(new FadeToPulseListener(this));
            }


            // Drops any animation still on this view before the pulse starts.
            priorityImageView.clearAnimation();
            priorityImageView.startAnimation(pulseSet);
        }

        if (issueTypeDrawable != null) {
            if (issueTypeImageView != null) {
                issueTypeImageView.clearAnimation();
                removeView(issueTypeImageView);
            }
            issueTypeImageView = new ImageView(getContext());
            issueTypeImageView.setImageDrawable(issueTypeDrawable);

            // Unlike the priority icon, which wraps its drawable, this one is forced to a square
            // of rippleForegroundSize pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rippleForegroundSize, rippleForegroundSize);
            params.addRule(CENTER_IN_PARENT);
            addView(issueTypeImageView, params);

            int issueDuration = 200;
            // Scales between 0.8 and 1.0 every 200 ms, reversing direction on each repeat and
            // never stopping by itself.
            Animation issueAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            issueAnim.setDuration(issueDuration);
            issueAnim.setRepeatCount(Animation.INFINITE);
            issueAnim.setRepeatMode(Animation.REVERSE);
            issueTypeImageView.clearAnimation();
            issueTypeImageView.startAnimation(issueAnim);
        }
    }
}
