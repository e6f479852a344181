/*
 * Paints the foreground layers of a short-video detail page as one drawable: a like burst,
 * double-tap content drawn by a presenter, and a heart-break split into two halves. All child
 * drawables share one DrawableCallbackDelegate built around this drawable. The like burst is
 * created lazily and kept centered in this drawable's bounds. The heart-break halves are placed at
 * the anchor offsets and flown apart by a 600 ms animator set. draw paints the layers in a fixed
 * order and skips the halves and burst when they are not visible.
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频详情页前景绘制: 点赞、双击及心碎动画
 */
public class SmallPageForegroundDrawable extends Drawable {
    /**
     * Scales both the heart-break travel offsets and the durations; at 1 they apply exactly as
     * written.
     */
    private static final int MULTIPLIER = 1;
    private final Context mContext;
    /**
     * One callback shared by every child and by the double-tap presenter.
     */
    private final DrawableCallbackDelegate mCallbackDelegate;
    private TransformationDrawable mLeftDrawable;
    private TransformationDrawable mRightDrawable;
    /**
     * The running heart-break animator; its listeners act only while it is still this field's
     * value.
     */
    private Animator mHeartBreakAnimator;
    private TimeInterpolator mAccelerateInterpolator;
    /**
     * The top-left corner where both halves are placed; it is 0,0 until setAnchorOffsets is
     * called.
     */
    private int mAnchorOffsetX;
    private int mAnchorOffsetY;
    /**
     * Final offsets of the halves: the left moves 10 dp left and 50 dp down, the right moves 10 dp
     * right and 100 dp down.
     */
    private int mLeftTranslationX;
    private int mLeftTranslationY;
    private int mRightTranslationX;
    private int mRightTranslationY;
    private SmallLoveAnimatorDrawable mLoveDrawable;
    private SmallDoubleTapPresenter mDoubleTapPresenter;

    public SmallPageForegroundDrawable(Context context) {
        mContext = context;
        // Created before onInitialize because the children and the presenter receive it there.
        mCallbackDelegate = new DrawableCallbackDelegate(this);
        onInitialize(context);
    }

    public Context getContext() {
        return mContext;
    }

    private void onInitialize(Context context) {
        mAnchorOffsetX = 0;
        mAnchorOffsetY = 0;

        mAccelerateInterpolator = new AccelerateInterpolator();

        mLeftDrawable = new TransformationDrawable(context, R.drawable.small_video_like_s_l);
        mLeftDrawable.setCallback(mCallbackDelegate);

        mRightDrawable = new TransformationDrawable(context, R.drawable.small_video_like_s_r);
        mRightDrawable.setCallback(mCallbackDelegate);

        mLeftTranslationX = -DisplayUtils2.dp2px(context, 10F) * MULTIPLIER;
        mLeftTranslationY = DisplayUtils2.dp2px(context, 50F) * MULTIPLIER;
        mRightTranslationX = DisplayUtils2.dp2px(context, 10F) * MULTIPLIER;
        mRightTranslationY = DisplayUtils2.dp2px(context, 100F) * MULTIPLIER;

        mDoubleTapPresenter = new SmallDoubleTapPresenter(this, mCallbackDelegate);
    }

    public SmallDoubleTapPresenter getDoubleTapPresenter() {
        return mDoubleTapPresenter;
    }

    public void setAnchorOffsets(int x, int y) {
        mAnchorOffsetX = x;
        mAnchorOffsetY = y;
        // The halves are repositioned as soon as the anchor changes.
        resolveHeartBreakDrawables();
    }

    private void resolveHeartBreakDrawables() {
        int w = mLeftDrawable.getIntrinsicWidth();
        int h = mLeftDrawable.getIntrinsicHeight();
        // Both halves share the same top-left corner and use their own intrinsic sizes, so they
        // start out overlapping and separate only through the animated translations.
        mLeftDrawable.setBounds(
                mAnchorOffsetX,
                mAnchorOffsetY,
                w + mAnchorOffsetX,
                h + mAnchorOffsetY
        );

        w = mRightDrawable.getIntrinsicWidth();
        h = mRightDrawable.getIntrinsicHeight();
        mRightDrawable.setBounds(
                mAnchorOffsetX,
                mAnchorOffsetY,
                w + mAnchorOffsetX,
                h + mAnchorOffsetY
        );
    }

    @Override
    public void setAlpha(int alpha) {
        //no-op
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //no-op
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public SmallLoveAnimatorDrawable getLoveDrawable() {
        // Created lazily. The layout runs here because onBoundsChange may already have fired while
        // mLoveDrawable was null, when layoutLoveDrawable returned early.
        if (null == mLoveDrawable) {
            mLoveDrawable = new SmallLoveAnimatorDrawable(mContext);
            mLoveDrawable.setCallback(mCallbackDelegate);

            layoutLoveDrawable();
        }
        return mLoveDrawable;
    }

    private void layoutLoveDrawable() {
        if (null == mLoveDrawable) {
            return;
        }
        Rect bounds = getBounds();
        int w = mLoveDrawable.getIntrinsicWidth();
        int h = mLoveDrawable.getIntrinsicHeight();
        // Centers the burst; for example, bounds 1080 px wide and a 240 px burst give left = 420.
        int left = bounds.left + (bounds.width() - w) / 2;
        int top = bounds.top + (bounds.height() - h) / 2;

        mLoveDrawable.setBounds(left, top, left + w, top + h);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Keeps the burst centered whenever this drawable is resized.
        layoutLoveDrawable();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // step 1: love effect
        if ((null != mLoveDrawable) && mLoveDrawable.isVisible()) {
            // The burst is drawn first, so the double-tap layer and the heart-break halves paint
            // over it.
            mLoveDrawable.draw(canvas);
        }

        // step 2: double tap
        mDoubleTapPresenter.draw(canvas);

        // step 3: heart break
        if (mLeftDrawable.isVisible()) {
            mLeftDrawable.draw(canvas);
        }

        if (mRightDrawable.isVisible()) {
            mRightDrawable.draw(canvas);
        }
    }

    /**
     * True only while the current heart-break animator is running.
     */
    public boolean isHeardBreakAnimationRunning() {
        return null != mHeartBreakAnimator && mHeartBreakAnimator.isRunning();
    }

    public void startHeartBreakAnimator() {
        // Cancelling can run the old listener, which hides the halves; they are made visible again
        // just below.
        if (null != mHeartBreakAnimator) {
            mHeartBreakAnimator.cancel();
            mHeartBreakAnimator = null;
        }

        // Set visible
        mLeftDrawable.setVisible(true, true);
        // restart = true; the halves stay visible only until the new animator ends or is
        // cancelled.
        mRightDrawable.setVisible(true, true);

        mHeartBreakAnimator = createHeartBreakAnimator();
        // The cancel and end paths both clear the field and hide the halves, but only for the
        // animator that is still current.
        mHeartBreakAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (mHeartBreakAnimator == animation) {
                    mHeartBreakAnimator = null;
                    mLeftDrawable.setVisible(false, false);
                    mRightDrawable.setVisible(false, false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mHeartBreakAnimator == animation) {
                    mHeartBreakAnimator = null;
                    mLeftDrawable.setVisible(false, false);
                    mRightDrawable.setVisible(false, false);
                }
            }
        });
        mHeartBreakAnimator.start();
    }

    private Animator createHeartBreakAnimator() {
        // Eight animators, four per half, each lasting 600 ms; the property names need matching
        // setters on TransformationDrawable.
        List<Animator> animatorSet = new ArrayList<Animator>();
        AnimatorSet animatorSetTmp = new AnimatorSet();
        ObjectAnimator objectAnimator = null;

        // left part
        objectAnimator = ObjectAnimator.ofFloat(mLeftDrawable, "translationX", 0, mLeftTranslationX);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(mLeftDrawable, "translationY", 0, mLeftTranslationY);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        // The left half tilts to -30 degrees and the right half to +30, so the halves turn away
        // from each other.
        objectAnimator = ObjectAnimator.ofFloat(mLeftDrawable, "rotation", 0, -30);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(mLeftDrawable, "alpha", 1.0f, 0f);
        objectAnimator.setDuration(600 * MULTIPLIER);
        // With accelerate easing, each half fades slowly at first and then quickly toward the end.
        objectAnimator.setInterpolator(mAccelerateInterpolator);
        animatorSet.add(objectAnimator);

        // right part
        objectAnimator = ObjectAnimator.ofFloat(mRightDrawable, "translationX", 0, mRightTranslationX);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(mRightDrawable, "translationY", 0, mRightTranslationY);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(mRightDrawable, "rotation", 0, 30);
        objectAnimator.setDuration(600 * MULTIPLIER);
        animatorSet.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(mRightDrawable, "alpha", 1.0f, 0);
        objectAnimator.setDuration(600 * MULTIPLIER);
        objectAnimator.setInterpolator(mAccelerateInterpolator);
        animatorSet.add(objectAnimator);


        // Everything starts together, and the set ends when its 600 ms children finish.
        animatorSetTmp.playTogether(animatorSet);
        return animatorSetTmp;
    }
}
