/*
 * Plays a short weak task effect inside an inflated layout: an aperture image grows and fades
 * while a small icon pops in, then shrinks and slides up and to the right, and the whole effect
 * hides after a delay. play drives it through handler: the aperture fade at 100ms, the fly 300ms
 * after that, and a hide posted when the icon's pop-in ends, 1100ms or 15100ms later depending on
 * the red-packet flag. The hide posts a TaskButtonEvent and calls reset, which cancels everything
 * and notifies the playing-state listener. getLayoutParams builds 90dp square params for rootView
 * from the margins.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.model.TaskButtonEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

import java.lang.ref.WeakReference;

public class TaskWeakEffectView {
    /**
     * Fly distance in px, static and so shared by every instance; each constructor recomputes it.
     */
    private static int offsetXPx = 0;
    private static int offsetYPx = 0;
    /**
     * Hide delays in ms after the icon pop-in ends: the long one when play gets isRedPak true, the
     * short one otherwise.
     */
    private final int shortDelay = 1100;
    private final int longDelay = 15100;
    /**
     * Delay from play until the aperture starts fading.
     */
    private final int tickDelay = 100;
    /**
     * Delay from the aperture fade until the fly starts.
     */
    private final int flyDelay = 300;
    private Context mContext;
    private View rootView;
    private RecycleImageView apertureImage;
    private RecycleImageView smallIcon;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator translationXAnimator;
    private ObjectAnimator translationYAnimator;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Built on the first call only; later calls reuse it and refresh just the bottom margin.
     */
    private RelativeLayout.LayoutParams cachedParams;
    private AnimatorSet apertureAnimator;
    private AnimatorSet iconShowAnimator;
    private AnimatorSet flyAnimator;
    private SafeDispatchHandler handler;
    private ObjectAnimator apertureFadeAnimator;
    private WeakReference<TaskEffectController.PlayingStateListener> dismissListener;
    private WeakReference<TaskEffectController.EndListener> finishListener;
    private boolean isPlaying;
    private int hideDelay = 0;
    private int edgeRule;
    private int verticalMargin;
    private int horizontalMargin;
    /**
     * Picks whether horizontalMargin goes to leftMargin or rightMargin in getLayoutParams.
     */
    private boolean alignLeft;
    private Runnable flyRunnable = new Runnable() {
        @Override
        public void run() {
            scaleXAnimator = TaskAnimator.getInstance().createAnimator(smallIcon, "scaleX", 1F, 0.4F);
            scaleYAnimator = TaskAnimator.getInstance().createAnimator(smallIcon, "scaleY", 1F, 0.4F);
            // Positive x and negative y move the icon right and up by the shared offsets while it
            // shrinks to 0.4.
            translationXAnimator = TaskAnimator.getInstance().createAnimator(smallIcon, "translationX", (float) offsetXPx);
            translationYAnimator = TaskAnimator.getInstance().createAnimator(smallIcon, "translationY", (float) -offsetYPx);
            flyAnimator = TaskAnimator.getInstance().playTogether(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onEnd fires when the fly finishes; reset removes this listener before
                    // cancelling, so a fly that is cut short does not report.
                    TaskEffectController.EndListener listener = finishListener != null ? finishListener.get() : null;
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            }, 200, translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
        }
    };

    /**
     * Aligns to the parent's left edge; align is the left margin in dp and margin the bottom
     * margin in dp.
     */
    public TaskWeakEffectView(Context context, int align, int margin) {
        this.alignLeft = true;
        this.isPlaying = false;
        this.alignLeft = true;
        this.handler = new SafeDispatchHandler(Looper.getMainLooper());
        this.mContext = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_weak_effect, null);
        // 29 - 12 = 17dp across and 29 - 20 = 9dp up.
        offsetXPx = (int) DisplayUtils2.convertDpToPixel(29 - 12, BasicConfig.getInstance().getAppContext());
        offsetYPx = (int) DisplayUtils2.convertDpToPixel(29 - 20, BasicConfig.getInstance().getAppContext());
        this.edgeRule = RelativeLayout.ALIGN_PARENT_LEFT;
        this.alignLeft = true;
        this.horizontalMargin = align;
        this.verticalMargin = margin;
    }

    /**
     * rule is added as a RelativeLayout rule, and alignLeft false sends align to rightMargin,
     * which suits a right-edge rule.
     */
    public TaskWeakEffectView(Context context, int rule, int align, int margin) {
        this.alignLeft = true;
        this.isPlaying = false;
        this.alignLeft = false;
        this.handler = new SafeDispatchHandler(Looper.getMainLooper());
        this.mContext = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_weak_effect, null);
        offsetXPx = (int) DisplayUtils2.convertDpToPixel(29 - 12, BasicConfig.getInstance().getAppContext());
        offsetYPx = (int) DisplayUtils2.convertDpToPixel(29 - 20, BasicConfig.getInstance().getAppContext());
        this.edgeRule = rule;
        this.horizontalMargin = align;
        this.verticalMargin = margin;
    }

    private Runnable apertureRunnable = new Runnable() {
        @Override
        public void run() {
            // Fades the aperture from 1 to 0 while its scale-up may still run, then queues the
            // fly.
            apertureFadeAnimator = TaskAnimator.getInstance().playAlpha(apertureImage, null, 600, 1, 0);
            handler.removeCallbacks(flyRunnable);
            handler.postDelayed(flyRunnable, flyDelay);
        }
    };
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Posts the event first and then resets, which hides rootView and notifies the
            // playing-state listener.
            EventBus.getDefault().post(new TaskButtonEvent(true));
            reset();
        }
    };

    /**
     * 更新边距
     *
     * @param startPos 水平边距 dp
     * @param bottom   底边距 dp
     */
    public void setMargins(int startPos, int bottom) {
        this.horizontalMargin = startPos;
        this.verticalMargin = bottom;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        // The edge rule and horizontal margin are read only here, so setMargins changes them only
        // before the first call.
        if (cachedParams == null) {
            int size = (int) DisplayUtils2.convertDpToPixel(90, BasicConfig.getInstance().getAppContext());
            cachedParams = new RelativeLayout.LayoutParams(size, size);
            cachedParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cachedParams.addRule(edgeRule);
            if (alignLeft) {
                cachedParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(horizontalMargin, BasicConfig.getInstance().getAppContext());
            } else {
                cachedParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(horizontalMargin, BasicConfig.getInstance().getAppContext());
            }
        }
        // Recomputed on every call from verticalMargin in dp.
        cachedParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(verticalMargin, BasicConfig.getInstance().getAppContext());

        return cachedParams;
    }

    /**
     * Looked up on the first play and kept hidden until the icon pop-in starts.
     */
    private void ensureViews() {
        if (apertureImage == null) {
            apertureImage = (RecycleImageView) rootView.findViewById(R.id.aperture_img);
            apertureImage.setVisibility(View.INVISIBLE);
        }
        if (smallIcon == null) {
            smallIcon = (RecycleImageView) rootView.findViewById(R.id.task_icon_small);
            smallIcon.setVisibility(View.INVISIBLE);
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    public void play(boolean isRedPak) {
        // Further plays are ignored until reset clears isPlaying.
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        rootView.setVisibility(View.VISIBLE);
        if (isRedPak) {
            hideDelay = longDelay;
        } else {
            hideDelay = shortDelay;
        }
        ensureViews();
        // Aperture grows from 0.2 to 1.1 with no listener; its fade begins 100ms after this.
        apertureAnimator = TaskAnimator.getInstance().playScale(apertureImage, null, 700, 0.2F, 1.1F);
        handler.removeCallbacks(apertureRunnable);
        handler.postDelayed(apertureRunnable, tickDelay);
        // Icon pops from 0.4 to 1; its start shows both images and its end starts the hide
        // countdown, for example 1100 more for a normal task.
        iconShowAnimator = TaskAnimator.getInstance().playScale(smallIcon, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (apertureImage != null) {
                    apertureImage.setVisibility(View.VISIBLE);
                }
                if (smallIcon != null) {
                    smallIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, hideDelay);
            }
        }, 200, 0.4F, 1F);
    }

    public void reset() {
        // Returning while idle means the playing-state listener hears false only once per play.
        if (!isPlaying) {
            return;
        }
        rootView.setVisibility(View.INVISIBLE);
        isPlaying = false;
        TaskEffectController.PlayingStateListener playingStateListener = dismissListener != null ? dismissListener.get() : null;
        if (playingStateListener != null) {
            playingStateListener.onPlayingStateChanged(false);
        }
        if (handler != null) {
            // A null token removes every pending runnable and message: aperture fade, fly and
            // hide.
            handler.removeCallbacksAndMessages(null);
        }
        if (apertureAnimator != null) {
            apertureAnimator.cancel();
            apertureAnimator = null;
        }
        if (apertureFadeAnimator != null) {
            apertureFadeAnimator.cancel();
            apertureFadeAnimator = null;
        }
        if (iconShowAnimator != null) {
            // Listeners go first because cancel ends the animator and would otherwise repost the
            // hide or fire onEnd.
            iconShowAnimator.removeAllListeners();
            iconShowAnimator.cancel();
            iconShowAnimator = null;
        }
        if (flyAnimator != null) {
            flyAnimator.removeAllListeners();
            flyAnimator.cancel();
            flyAnimator = null;
        }
        // Only references are dropped; these were passed to playTogether for flyAnimator, which is
        // cancelled above.
        if (scaleXAnimator != null) {
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator = null;
        }
        if (translationXAnimator != null) {
            translationXAnimator = null;
        }
        if (translationYAnimator != null) {
            translationYAnimator = null;
        }
        if (apertureImage != null) {
            apertureImage.setVisibility(View.INVISIBLE);
        }
        if (smallIcon != null) {
            // Translation is reset so the next fly starts from the icon's laid-out spot.
            smallIcon.setTranslationX(0);
            smallIcon.setTranslationY(0);
            smallIcon.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setFinishListener(TaskEffectController.EndListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (finishListener == null) {
            finishListener = new WeakReference<>(listener);
        }
    }

    public void setDismissListener(TaskEffectController.PlayingStateListener listener) {
        if (dismissListener == null) {
            dismissListener = new WeakReference<>(listener);
        }
    }

    public boolean hasNoFinishListener() {
        // True until setFinishListener has been called once; it stays false even after that
        // listener is collected.
        return finishListener == null;
    }
}
