/*
 * Shows a bouncing arrow image in the bottom-right of a given root view and keeps it bouncing
 * until it is hidden. The constructor adds the image to the root with portrait placement, hidden,
 * and showGuideArrow makes it visible and starts one one-second shake. When a shake ends while the
 * animating flag is still set, the listener sends a message to ArrowHandler, whose handleMessage
 * starts the next shake, so the loop runs through the handler rather than through a repeating
 * animator. setInVisible clears the flags and drops pending messages, so the shake in progress
 * finishes but no new one is queued. onOrientationChanges swaps between two lazily built, cached
 * sets of layout params.
 */
package com.yy.mobile.ui.widget.comble;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Message;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

import java.lang.ref.WeakReference;

/**
 * 指引箭头
 */

public class ArrowGuideView {

    private RecycleImageView arrowImage;
    private Context mContext;
    /**
     * True while the shake loop should continue; the animation end listener reads it to decide
     * whether to queue the next shake.
     */
    private boolean animating = false;
    /**
     * Guards showGuideArrow so that repeated calls start only one loop; endAnimation resets it
     * together with animating.
     */
    private boolean started = false;
    private RelativeLayout.LayoutParams portraitParams;
    private RelativeLayout.LayoutParams landscapeParams;
    private ViewGroup mRootView;
    private ArrowHandler handler;

    public ArrowGuideView(Context context, ViewGroup rootView) {
        this.mContext = context;
        mRootView = rootView;
        arrowImage = new RecycleImageView(context);
        arrowImage.setImageResource(R.drawable.arrow_fcg);
        // The getter already stores its result in portraitParams, so a later switch back to
        // portrait reuses this same object.
        portraitParams = getASMPortraitLayout();
        mRootView.addView(arrowImage, portraitParams);
        // The view is added but hidden, so it already holds its place in the layout until
        // showGuideArrow reveals it.
        arrowImage.setVisibility(View.INVISIBLE);
        handler = new ArrowHandler(this);
    }

    public void setInVisible() {
        if (arrowImage == null) {
            return;
        }
        // Clearing the flags first means the running shake, which is not cancelled, ends without
        // queuing another one.
        if (animating) {
            endAnimation();
        }
        arrowImage.setVisibility(View.INVISIBLE);
    }


    /**
     * animate arrow
     */
    public void showGuideArrow() {
        if (arrowImage == null) {
            return;
        }
        if (arrowImage.getVisibility() == View.INVISIBLE || arrowImage.getVisibility() == View.GONE) {
            arrowImage.setVisibility(View.VISIBLE);
        }
        if (!started) { //control start times
            animating = true;
            started = true;
            startAnimation();
        }
    }

    public void onOrientationChanges(boolean isLandscape) {
        if (isLandscape) {
            arrowImage.setLayoutParams(getASMLandscapeLayout());
        } else {
            arrowImage.setLayoutParams(getASMPortraitLayout());
        }
    }

    private void endAnimation() {
        animating = false;
        // Resetting started lets a later showGuideArrow begin a fresh loop.
        started = false;
        if (handler != null) {
            // A null token removes every pending message and callback, so a restart already queued
            // by a shake that has just finished is dropped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startAnimation() {
        // A new animator is built for each shake, and the listener below chains the next one.
        final ObjectAnimator animator = shakeAnimator(arrowImage);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is checked when the shake ends, not when it starts, so a stop requested
                // mid-shake takes effect after the current second.
                if (animating) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Method for doing a shake animation on the given view using the translationY view
     * property.
     *
     * @param view The view to animate
     * @return The animator in case anyone wants to set listeners or adjust the duration or
     * interpolator
     */
    private ObjectAnimator shakeAnimator(View view) {
        // Amplitude in pixels; for example, 5 dp at density 2.0 gives 10, and the int cast
        // truncates any fraction.
        int shakeDp = (int) DisplayUtils2.convertDpToPixel(5, mContext);

        Property<View, Float> ty = View.TRANSLATION_Y;

        // Create 8 keyframes
        Keyframe kf0 = Keyframe.ofFloat(0, 0);
        // After the first 0.1, the offsets alternate between +shakeDp and -shakeDp every 0.16 of
        // the duration: with 1000 ms and 10 px, the arrow reaches +10 at 100 ms, -10 at 260 ms,
        // and so on to -10 at 900 ms, then returns to 0 at 1000 ms.
        Keyframe kf1 = Keyframe.ofFloat(.1f, +shakeDp);
        Keyframe kf2 = Keyframe.ofFloat(.26f, -shakeDp);
        Keyframe kf3 = Keyframe.ofFloat(.42f, +shakeDp);
        Keyframe kf4 = Keyframe.ofFloat(.58f, -shakeDp);
        Keyframe kf5 = Keyframe.ofFloat(.74f, +shakeDp);
        Keyframe kf6 = Keyframe.ofFloat(.9f, -shakeDp);
        Keyframe kf7 = Keyframe.ofFloat(1, 0);

        // Add the keyframes to a holder for the "translationY" property
        PropertyValuesHolder pvhTranslation = PropertyValuesHolder.ofKeyframe(ty, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7);

        // Create the animator and return it
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslation).setDuration(1000);

    }

    /**
     * Holds the owner weakly so that a queued message does not keep the view alive; if the owner
     * has been collected, the message does nothing.
     */
    static class ArrowHandler extends SafeDispatchHandler {
        WeakReference<ArrowGuideView> ownerRef;

        public ArrowHandler(ArrowGuideView owner) {
            ownerRef = new WeakReference<ArrowGuideView>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef != null) {
                ArrowGuideView owner = ownerRef.get();
                if (owner != null) {
                    owner.startAnimation();
                }
            }
        }
    }

    /**
     * Built on the first call and reused afterwards; it anchors the arrow 55 dp from the right and
     * 161 dp from the bottom of the parent.
     */
    private RelativeLayout.LayoutParams getASMPortraitLayout() {
        if (portraitParams == null) {
            portraitParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            portraitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            portraitParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(55, mContext);
            portraitParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(161, mContext);
        }
        return portraitParams;
    }

    /**
     * Same anchoring as portrait, but 200 dp from the bottom, so the arrow sits higher in
     * landscape.
     */
    private RelativeLayout.LayoutParams getASMLandscapeLayout() {
        if (landscapeParams == null) {
            landscapeParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            landscapeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            landscapeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landscapeParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(55, mContext);
            landscapeParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(200, mContext);
        }
        return landscapeParams;
    }
}
