/*
 * Plays a short task effect inside its own inflated view: an aperture image grows and fades while
 * a small icon pops in, then the icon shrinks and slides up and to the right, and after a delay
 * the effect stops. startTaskAnimation starts the aperture and icon scales and posts alphaRunnable
 * after 100 ms. alphaRunnable fades the aperture and posts moveRunnable 300 ms later. When the
 * icon scale ends, stopRunnable is posted after stopDelay; it posts ShowSwitchEvent(true) and
 * calls stopTaskAnimation, which clears the shared main-looper handler, cancels every animator and
 * resets the views. The isPlaying flag makes a second start a no-op until the effect is stopped,
 * and the listeners are held through weak references.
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
import com.yy.mobile.plugin.main.events.ShowSwitchEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

import java.lang.ref.WeakReference;

/**
 * @see TaskEffectController
 */
public class TaskWeakEffectController {

    /**
     * the scale animation of aperture_img
     */
    private static final int SCALE_DURATION_A = 700;
    /**
     * the alpha animation of aperture_img
     */
    private static final int ALPHA_DURATION = 600;
    /**
     * the scale animation of task_icon_small
     */
    private static final int SCALE_DURATION_S = 200;

    /**
     * Static, so it is shared by every instance and rewritten by each constructor; it holds 17 dp
     * in pixels and is used as the icon's final translationX.
     */
    private static int offsetX;

    /**
     * Holds 9 dp in pixels; moveRunnable negates it, so the icon moves up rather than down.
     */
    private static int offsetY;
    /**
     * the play state callback interface
     */
    private WeakReference<TaskEffectController.PlayStateListener> playStateListenerRef;

    /**
     * The callback interface while the animation have finished
     */
    private WeakReference<TaskEffectController.AnimationListener> animationEndListenerRef;

    private Context mContext;

    /**
     * Inflated with no parent, so the caller must add it to a RelativeLayout, normally with
     * getWeakEffectLayoutParmas().
     */
    private View rootView;
    /**
     * Whether the effect is playing
     */
    private boolean isPlaying = false;
    /**
     * delay before stopping a normal play
     */
    private final int normalDelay = 1100;
    /**
     * delay before stopping a long play
     */
    private final int longDelay = 15100;
    /**
     * each task delay time
     */
    private final int initialDelay =  100;
    /**
     * delay before the icon moves after the fade out starts
     */
    private final int postDelay = 300;
    /**
     * Animation tasks stay
     */
    private int stopDelay = 0;

    /**
     * Whether the horizontal margin is applied from the left
     */
    private boolean isLeftAligned = true;
    /**
     * A RelativeLayout rule verb added to the layout params next to ALIGN_PARENT_BOTTOM; the
     * three-argument constructor uses 9, which is RelativeLayout.ALIGN_PARENT_LEFT.
     */
    private int gravityRule;
    /**
     * horizontal margin in dp
     */
    private int posX;
    /**
     * Bottom margin in dp; unlike posX it is reapplied on every getWeakEffectLayoutParmas() call.
     */
    private int posY;

    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Built once on first request and returned as the same instance afterwards; only its bottom
     * margin changes later.
     */
    private RelativeLayout.LayoutParams weakEffectLayoutParams;
    /**
     * Aperture scale animation
     */
    private AnimatorSet apertureScaleSet;
    /**
     * The task icon scale animation
     */
    private AnimatorSet iconScaleSet;
    /**
     * aperture_img fade out
     */
    private ObjectAnimator alphaAnimator;
    /**
     * The aperture_img_task icon zoom animation
     */
    private ObjectAnimator iconScaleX;
    /**
     * The aperture_img_task icon zoom animation
     */
    private ObjectAnimator iconScaleY;
    /**
     * The aperture_img_task icon translation animation
     */
    private ObjectAnimator iconTranslateX;
    /**
     * The aperture_img_task icon translation animation
     */
    private ObjectAnimator iconTranslateY;
    /**
     * aperture_img_task icon Animation
     */
    private AnimatorSet moveAnimatorSet;
    /**
     * The aperture icon
     */
    private RecycleImageView apertureImage;
    /**
     * aperture center task icon
     */
    private RecycleImageView taskIconSmall;
    /**
     * The handler for multiple sub tasks
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Third step, posted by alphaRunnable: it shrinks the icon from 1.0 to 0.4 and moves it by
     * (offsetX, -offsetY). The end listener looks the listener up only when the move ends, so a
     * listener that has been collected by then is skipped.
     */
    private Runnable moveRunnable = new Runnable() {
        @Override
        public void run() {
            iconScaleX = AnimatorHelper.getInstance().scaleAnimator(taskIconSmall, "scaleX", 1.0f, 0.4f);
            iconScaleY = AnimatorHelper.getInstance().scaleAnimator(taskIconSmall, "scaleY", 1.0f, 0.4f);
            iconTranslateX = AnimatorHelper.getInstance().translationAnimator(taskIconSmall, "translationX", offsetX);
            iconTranslateY = AnimatorHelper.getInstance().translationAnimator(taskIconSmall, "translationY", -offsetY);
            moveAnimatorSet = AnimatorHelper.getInstance().startAnimatorSet(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    TaskEffectController.AnimationListener animationEndListener = null;
                    if (animationEndListenerRef != null) {
                        animationEndListener = animationEndListenerRef.get();
                    }
                    if (animationEndListener != null) {
                        animationEndListener.animationEnd();
                    }
                }
            }, 200, iconTranslateX, iconTranslateY, iconScaleX, iconScaleY);
        }
    };

    /**
     * Second step, run 100 ms after start: it fades the aperture from 1.0 to 0.0 and schedules the
     * move 300 ms later, so the move begins about 400 ms after start.
     */
    private Runnable alphaRunnable = new Runnable() {

        @Override
        public void run() {
            alphaAnimator = AnimatorHelper.getInstance().startAlphaAnimator(apertureImage, null, ALPHA_DURATION, 1.0f, 0.0f);
            // Removing first ensures that at most one move is pending.
            handler.removeCallbacks(moveRunnable);
            handler.postDelayed(moveRunnable, postDelay);
        }
    };

    /**
     * Last step, posted when the icon scale ends; it announces the switch and then tears the
     * effect down.
     */
    private Runnable stopRunnable = new Runnable() {

        @Override
        public void run() {
            EventBus.getDefault().post(new ShowSwitchEvent(true));
            stopTaskAnimation();
        }
    };

    /**
     * Only the vertical value reaches params that already exist, because the horizontal margin is
     * set only when getWeakEffectLayoutParmas() first builds them.
     */
    public void setPos(int posX,int posY){
        this.posX = posX;
        this.posY = posY;
    }

    public int getPosY(){
        return posY;
    }

    public int getPosX(){
        return posX;
    }


    /**
     * Horizontal position is measured from the right here: posX becomes the right margin, and rule
     * is any RelativeLayout verb supplied by the caller.
     */
    public TaskWeakEffectController(Context context, int rule, int posX, int posY) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_weak_effect, null);
        offsetX = (int) DisplayUtils2.convertDpToPixel(17.0f, BasicConfig.getInstance().getAppContext());
        offsetY = (int) DisplayUtils2.convertDpToPixel(9.0f, BasicConfig.getInstance().getAppContext());
        gravityRule = rule;
        isLeftAligned = false;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Left-aligned variant: rule 9 (ALIGN_PARENT_LEFT) is used, and posX becomes the left margin.
     */
    public TaskWeakEffectController(Context context, int posX, int posY){
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_weak_effect, null);
        offsetX = (int) DisplayUtils2.convertDpToPixel(17.0f, BasicConfig.getInstance().getAppContext());
        offsetY = (int) DisplayUtils2.convertDpToPixel(9.0f, BasicConfig.getInstance().getAppContext());
        gravityRule = 9;
        isLeftAligned = true;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Returns square params 90 dp wide, aligned to the parent bottom plus gravityRule. For
     * example, with posX=12 on a left-aligned controller, the left margin is 12 dp converted to
     * pixels. The bottom margin is recomputed from posY on every call, so a setPos() change to y
     * takes effect on the next call.
     */
    public RelativeLayout.LayoutParams getWeakEffectLayoutParmas(){
        int dimens = (int) DisplayUtils2.convertDpToPixel(90, BasicConfig.getInstance().getAppContext());
        // Whether it is the first one
        if(weakEffectLayoutParams==null){
            weakEffectLayoutParams = new RelativeLayout.LayoutParams(dimens, dimens);
            weakEffectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            weakEffectLayoutParams.addRule(gravityRule);
            // Left to
            if (isLeftAligned)
                weakEffectLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(posX, BasicConfig.getInstance().getAppContext());
            else
                weakEffectLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(posX, BasicConfig.getInstance().getAppContext());
        }
            // Runs on every call, outside the null check, so updated posY values still apply.
            weakEffectLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(posY, BasicConfig.getInstance().getAppContext());
        return weakEffectLayoutParams;
    }

    /**
     * Looks up the two views lazily and starts them INVISIBLE, so nothing shows until the icon
     * scale's onAnimationStart reveals them.
     */
    private void initRes() {
        if (apertureImage == null) {
            apertureImage = rootView.findViewById(R.id.aperture_img);
            apertureImage.setVisibility(View.INVISIBLE);
        }
        if (taskIconSmall == null) {
            taskIconSmall = rootView.findViewById(R.id.task_icon_small);
            taskIconSmall.setVisibility(View.INVISIBLE);
        }
    }

    public View getWeakEffectView() {
        return rootView;
    }



    /**
     * isLong chooses how long the effect stays after the icon has popped in: 15100 ms instead of
     * 1100 ms before stopRunnable runs.
     */
    public void startTaskAnimation(boolean isLong) {
        if(isPlaying){
            return;
        }
        isPlaying = true;
        rootView.setVisibility(View.VISIBLE);
        if(isLong){
            stopDelay = longDelay;
        }
        else{
            stopDelay = normalDelay;
        }
        initRes();
        // The aperture scales from 0.2 to 1.1 using SCALE_DURATION_A.
        apertureScaleSet = AnimatorHelper.getInstance().startScaleAnimator(apertureImage, null, SCALE_DURATION_A, 0.2f, 1.1f);
        handler.removeCallbacks(alphaRunnable);
        handler.postDelayed(alphaRunnable, initialDelay);
        // The icon scales from 0.4 to 1 using SCALE_DURATION_S. Its start reveals both views, and
        // its end schedules the stop.
        iconScaleSet = AnimatorHelper.getInstance().startScaleAnimator(taskIconSmall, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (apertureImage != null) {
                    apertureImage.setVisibility(View.VISIBLE);
                }
                if (taskIconSmall != null) {
                    taskIconSmall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing before posting keeps a single pending stop, counted from this end.
                handler.removeCallbacks(stopRunnable);
                handler.postDelayed(stopRunnable, stopDelay);
            }
        }, SCALE_DURATION_S, 0.4f, 1);
    }

    /**
     * Does nothing unless playing. The play-state listener is told false before cleanup starts.
     */
    public void stopTaskAnimation() {
        if (!isPlaying){
            return;
        }
        rootView.setVisibility(View.INVISIBLE);
        isPlaying = false;

        TaskEffectController.PlayStateListener playStateListener = null;
        if (playStateListenerRef != null) {
            playStateListener = playStateListenerRef.get();
        }
        if (playStateListener != null) {
            playStateListener.playState(false);
        }

        if (handler != null) {
            // Clearing all pending callbacks stops a queued alpha, move or stop step from running
            // after teardown.
            handler.removeCallbacksAndMessages(null);
        }

        if (apertureScaleSet != null) {
            apertureScaleSet.cancel();
            apertureScaleSet = null;
        }

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        if (iconScaleSet != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd;
            // without this, the stop would be re-posted here, and for moveAnimatorSet the end
            // listener would be called.
            iconScaleSet.removeAllListeners();
            iconScaleSet.cancel();
            iconScaleSet = null;
        }

        if (moveAnimatorSet != null) {
            moveAnimatorSet.removeAllListeners();
            moveAnimatorSet.cancel();
            moveAnimatorSet = null;
        }
        if (iconScaleX != null) {
            iconScaleX = null;
        }
        if (iconScaleY != null) {
            iconScaleY = null;
        }
        if (iconTranslateX != null) {
            iconTranslateX = null;
        }
        if (iconTranslateY != null) {
            iconTranslateY = null;
        }
        if(apertureImage != null) {
            apertureImage.setVisibility(View.INVISIBLE);
        }

        if (taskIconSmall != null) {
            // Translation is reset so the next play slides from the icon's original spot.
            taskIconSmall.setTranslationX(0);
            taskIconSmall.setTranslationY(0);
            taskIconSmall.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isPlaying(){
        return isPlaying;
    }

    /**
     * Only the first call takes effect; later calls, even with a different listener, are ignored.
     */
    public void setAnimationListenerWeakRef(TaskEffectController.AnimationListener listener) {
        if (animationEndListenerRef == null) {
            animationEndListenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * As with the animation listener, only the first registration is kept.
     */
    public void setPlayStateWeakReference(TaskEffectController.PlayStateListener listener) {
        if (playStateListenerRef == null) {
            playStateListenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Reports whether a reference was ever set, not whether its listener is still reachable.
     */
    public boolean isNullAnimationListenerWeakRef() {
        return animationEndListenerRef == null;
    }



}
