/*
 * Draws and animates a like burst: eight red rounded rays that fly out from the center, a heart
 * drawable that tilts, overshoot-scales and fades, and optional white text beneath it.
 * startLoveAnimation runs a single 1050 ms ValueAnimator. Each update in onAnimationUpdate turns
 * the fraction into a play time in milliseconds and derives rotation, scale, alpha, ray geometry
 * and text alpha into fields. draw translates to the bounds center and paints from those fields,
 * so all geometry is relative to the center. When the animator ends or is cancelled, the finish
 * step is posted to the main thread; it hides the drawable and notifies the listener.
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;

/**
 * 点赞效果动画实现.
 */
public class SmallLoveAnimatorDrawable extends Drawable implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public static final String TAG = "SmallLoveAnimatorDrawable";
    private static final AccelerateDecelerateInterpolator sAccelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 makes the heart grow past full size before it settles at scale 1 within the first
     * 550 ms.
     */
    private static final OvershootInterpolator sOverInterpolator = new OvershootInterpolator(4);
    /**
     * A 120 dp square; the foreground drawable uses this size to center the burst in its own
     * bounds.
     */
    private final int mIntrinsicW;
    private final int mIntrinsicH;
    private final Paint mCirclePaint = new Paint();
    private final RectF mLightRect = new RectF();
    private final Context mContext;
    private Drawable mCenterDrawable;
    /**
     * Per-frame heart state written by onAnimationUpdate and read by drawCenterDrawable: rotation
     * in degrees, scale factor, and alpha in 0..1, which is converted to 0..255 for the drawable.
     */
    private float mCenterRotation;
    private float mCenterScale = 1.0f;
    private float mCenterAlpha = 1.0f;
    /**
     * The current animator; onAnimationFinish compares callbacks against it, so a callback from an
     * animator that has been replaced does nothing.
     */
    private ValueAnimator mAnimator;
    /**
     * Current ray geometry, recomputed from the light factor on every frame: the distance of each
     * ray's center from the origin, and the ray's width and height in pixels.
     */
    private float mLightRadius;
    private float mLightW;
    private float mLightH;
    //中心到光线的切面的最大距离
    private float mMaxLightRadius;
    //光线的最大宽度
    private float mMaxLightW;

    //光线的最大高度
    private float mMaxLightH;

    /**
     * The text is drawn only when mDrawText is true, mText is non-empty and mPaint exists; mPaint
     * is created the first time text is requested.
     */
    private boolean mDrawText;
    private String mText;
    private OnLoveAnimatorFinishListener mListener;
    private Paint mPaint;
    /**
     * Text baseline 90 dp below the center, because drawing happens in center-translated
     * coordinates.
     */
    private int mTextOffsetY;

    public SmallLoveAnimatorDrawable(Context context) {
        mContext = context;
        mIntrinsicW = DisplayUtils2.dp2px(context, 120F);
        mIntrinsicH = DisplayUtils2.dp2px(context, 120F);
        // onInitialize reads mContext, so the field has to be assigned first.
        onInitialize(mContext);
        mTextOffsetY = DisplayUtils2.dp2px(context, 90F);
    }

    private void onInitialize(Context context) {
        mCenterDrawable = mContext.getResources().getDrawable(R.drawable.short_video_like_motion);
        // mutate gives this drawable its own state, so the per-frame setAlpha does not reach other
        // drawables loaded from the same resource.
        mCenterDrawable.mutate();

        int centerW = DisplayUtils2.dp2px(context, 47F);
        int centerH = DisplayUtils2.dp2px(context, 47F);
        // Bounds are centered on the origin, so the rotate and scale in drawCenterDrawable pivot
        // on the heart's middle; for example, 47 dp at density 2 gives 94 px and bounds -47..47.
        mCenterDrawable.setBounds(-centerW / 2, -centerH / 2, -centerW / 2 + centerW, -centerH / 2 + centerH);

        //光线颜色
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(0xFFFB3458);

        int circleBounds = DisplayUtils2.dp2px(context, 100F);
        mMaxLightW = DisplayUtils2.dp2px(context, 13.33F);
        mMaxLightH = DisplayUtils2.dp2px(context, 4.45F);
        // The ray center travels at most half of a 100 dp circle minus 8.89 dp, about 41 dp from
        // the center.
        mMaxLightRadius = circleBounds / 2 - DisplayUtils2.dp2px(context, 8.89f);
    }

    public void setListener(OnLoveAnimatorFinishListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicW;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicH;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The drawable stays invisible between runs because onAnimationFinish hides it, so nothing
        // is painted then.
        if (!isVisible()) {
            return;
        }
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        int s = canvas.save();
        // After this translate, the origin is the bounds center, which every helper below relies
        // on.
        canvas.translate(bounds.centerX(), bounds.centerY());
        onDrawImpl(canvas, w, h);
        canvas.restoreToCount(s);
    }

    private void onDrawImpl(Canvas canvas, int boundsWidth, int boundsHeight) {
        // The order sets the stacking: rays beneath the heart, text on top.
        drawLights(canvas, boundsWidth, boundsHeight);
        drawCenterDrawable(canvas);
        drawBottomText(canvas);
    }

    private void drawBottomText(Canvas canvas) {
        if (!mDrawText || TextUtils.isEmpty(mText) || mPaint == null) {
            return;
        }
        canvas.drawText(mText, 0, mTextOffsetY, mPaint);
    }

    private void drawCenterDrawable(Canvas canvas) {
        int s = canvas.save();
        // Rotation and scale both pivot on the origin, which is the heart's center given its
        // bounds.
        canvas.rotate(mCenterRotation);
        canvas.scale(mCenterScale, mCenterScale);
        mCenterDrawable.draw(canvas);
        canvas.restoreToCount(s);
    }

    public void startLoveAnimation() {
        startLoveAnimation(false);
    }

    /**
     * 是否开启显示动画
     *
     * @param showText 显示文案动画即true
     */
    public void startLoveAnimation(boolean showText) {
        // Any running animator is cancelled and replaced, so a restart always begins again from
        // time zero.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // The drawable is made visible again so draw paints frames; it was hidden at the end of
        // the previous run.
        setVisible(true, true);

        mAnimator = ValueAnimator.ofFloat(0F, 1F);
        // A linear fraction maps straight onto elapsed time; each phase applies its own easing in
        // onAnimationUpdate.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(this);
        mAnimator.addListener(this);
        mAnimator.setDuration(1050);
        mAnimator.start();

        if (!showText) {
            mText = null;
            mDrawText = false;
        } else {
            checkPrepareText();
            mDrawText = true;
        }
    }

    private void checkPrepareText() {
        Resources res = mContext.getResources();
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            // The paint is set up once and reused; only its alpha changes per frame in
            // onUpdateTextAnimation.
            mPaint.setTextSize(res.getDimension(R.dimen.NXTD07));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
        mText = res.getString(R.string.small_video_guide_double_tap_event);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //no-op
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // The finish work is posted to the main thread rather than run inside the animator
        // callback.
        AppExecutors.runOnMainThread(new NamedTask("onAnimationEnd") {
            @Override
            protected void execute() {
                SmallLoveAnimatorDrawable.this.onAnimationFinish(animation);
            }
        });
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        AppExecutors.runOnMainThread(new NamedTask("onAnimationCancel") {
            @Override
            protected void execute() {
                SmallLoveAnimatorDrawable.this.onAnimationFinish(animation);
            }
        });
    }

    private void onAnimationFinish(Animator animation) {
        // Only the current animator counts, so a stale callback leaves the visibility and listener
        // untouched.
        if (mAnimator == animation) {
            mAnimator = null;

            // The drawable is hidden and then invalidated, so the host redraws without the burst.
            setVisible(false, false);
            invalidateSelf();

            if (null != mListener) {
                mListener.onLoveAnimatorFinish(this);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //no-op
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Maps the fraction onto 0..1050 ms; for example, 0.5 gives 525. Rotation is written only
        // before 550 ms, so afterwards it keeps its last value, which is close to 0.
        int playTime = MathUtils.linear(0, 1050, animation.getAnimatedFraction());

        //中心控件旋转
        if (0 <= playTime && playTime < 400) {
            //[0, 400): 0 -> -20
            mCenterRotation = MathUtils.linear(0F, -20F, (float) playTime / 400);
        } else if (400 <= playTime && playTime < 550) {
            //[400, 550): - 20->0
            mCenterRotation = MathUtils.linear(-20F, 0F, (float) (playTime - 400) / 150);
        }

        //中心控件scale
        float centerScale = 1F;
        // The overshoot curve is applied on top of the 0.2 to 1 range; at 275 ms its input is 0.5,
        // giving an interpolation of 1.375 and a scale of about 1.3. From 550 ms the scale is 1.
        if (0 <= playTime && playTime < 550) {
            //[0, 550): 0.2 -> 1
            centerScale = MathUtils.linear(0.2F, centerScale, sOverInterpolator.getInterpolation((float) playTime / 550));
        }
        mCenterScale = centerScale;

        //中心的alpha
        float centerAlpha = 1.0F;
        if (0 <= playTime && playTime < 550) {
            //[0, 550): 1.0F
        } else if (550 <= playTime && playTime < 1050) {
            //[550, 1050): 1 -> 0
            centerAlpha = MathUtils.linear(1F, 0F, (float) (playTime - 550) / 500);
        } else {
            // Reached at fraction 1, where playTime is exactly 1050.
            centerAlpha = 0F;
        }
        mCenterAlpha = centerAlpha;
        // Example: at 800 ms the alpha is 1 - 250/500 = 0.5, which becomes 127.
        mCenterDrawable.setAlpha((int) (255 * mCenterAlpha));

        //光圈形态
        if (0 <= playTime && playTime < 100) {
            //[0, 100): 0
            setLightFactor(0F);
        } else if (100 <= playTime && playTime < 950) {
            //[100, 950): 0 -> 1
            setLightFactor(sAccelerateInterpolator.getInterpolation((float) (playTime - 100) / 850));
        } else {
            // Past 950 ms the factor stays at 1, which shrinks the rays to zero size in
            // onLightUpdate.
            setLightFactor(1F);
        }

        // Text alpha follows the same play time.
        onUpdateTextAnimation(playTime);
        //刷新动画
        invalidateSelf();
    }

    private void onUpdateTextAnimation(int playTime) {
        if (!mDrawText) {
            return;
        }

        // The text fades in over 0–200 ms, holds, then fades out over 750–1050 ms; for example, at
        // 900 ms the progress is 0.5 and the alpha is 127.
        int textAlpha = 255;
        if (playTime <= 200) {
            textAlpha = MathUtils.linear(0, 255, computeProgress(0, 200, playTime));
        } else if (playTime >= 750) {
            textAlpha = MathUtils.linear(255, 0, computeProgress(750, 1050, playTime));
        }
        mPaint.setAlpha(textAlpha);
    }

    private void drawLights(Canvas canvas, int boundsWidth, int boundsHeight) {
        RectF rect = mLightRect;
        float lightR = mLightRadius;
        float lightW = mLightW;
        float lightH = mLightH;
        // One ray rectangle lies on the positive x axis with its center at mLightRadius; the loop
        // below rotates it in 45 degree steps to make eight rays.
        float lightX = (float) (lightR - lightW / 2);
        float lightY = (float) (0 - lightH / 2);

        rect.set(lightX, lightY, lightX + lightW, lightY + lightH);

        for (int i = 0; i < 8; ++i) {
            int s = canvas.save();
            canvas.rotate(45 * i);
            // The corner radius is 10 px regardless of screen density.
            canvas.drawRoundRect(rect, 10, 10, mCirclePaint);
            canvas.restoreToCount(s);
        }
    }

    private void setLightFactor(float v) {
        // The factor is clamped to 0..1 before onLightUpdate splits it into phases.
        v = MathUtils.range(v, 0F, 1F);
        onLightUpdate(v);
    }

    private void onLightUpdate(float v) {
        float lightRadius;
        // The radius reaches 80% of the maximum in the first 30% of the factor and then creeps to
        // 100%; for example, v = 0.15 gives 0.4 of the maximum.
        if (0 <= v && v < 0.3F) {
            lightRadius = MathUtils.linear(0, 0.8f, v / 0.3F) * mMaxLightRadius;
        } else {
            lightRadius = MathUtils.linear(0.8f, 1F, (v - 0.3F) / 0.7F) * mMaxLightRadius;
        }
        mLightRadius = lightRadius;

        // Ray size is fixed until 0.7 and then shrinks to 0 at 1; for example, v = 0.85 gives half
        // the width and height.
        if (0 <= v && v < 0.7F) {
            mLightW = mMaxLightW;
            mLightH = mMaxLightH;
        } else {
            float progress = (v - 0.7F) / 0.3F;
            mLightW = MathUtils.linear(mMaxLightW, 0F, progress);
            mLightH = MathUtils.linear(mMaxLightH, 0F, progress);
        }

        // Rays are fully transparent below a factor of 0.1, which covers the first 100 ms, where
        // the factor is held at 0.
        int alpha = 255;
        if (0 <= v && v < 0.1F) {
            alpha = 0;
        }
        mCirclePaint.setAlpha(alpha);
    }

    @Override
    public void setAlpha(int alpha) {
        //no-op
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        //no-op
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Clamped progress of time within [start, end); for example, (750, 1050, 900) gives 0.5, and
     * times past end give 1.
     */
    private float computeProgress(int start, int end, int time) {
        float progress;
        if (time < start) {
            progress = 0f;
        } else if (time < end) {
            progress = (float) (time - start) / (end - start);
        } else {
            progress = 1f;
        }
        return progress;
    }

    /**
     * Called from onAnimationFinish on the main thread after the drawable has been hidden.
     */
    public interface OnLoveAnimatorFinishListener {
        void onLoveAnimatorFinish(SmallLoveAnimatorDrawable drawable);
    }
}
