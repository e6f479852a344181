/*
 * Draws a ring progress indicator: a full background circle plus an arc whose sweep is 360 *
 * progress / 100 degrees. The constructor reads stroke widths, colours and the initial progress
 * from XML attributes. onMeasure fits a square ring inside the padding and rebuilds the gradient
 * shader, and onDraw paints both arcs. Progress is either set at once or animated linearly by a
 * ValueAnimator. When an animation ends without being cancelled, the CountDownListener is told the
 * run is complete.
 */
package com.teldafen.mobile.heytap.usertask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;

/**
 * 带圆环进度的view
 */
public class CircularProgressView extends View {

    private static final String TAG = "CircularProgressView";
    private Paint mBackPaint;           //背景画笔
    private Paint mProgPaint;           //进度条画笔
    private RectF mRectF;               //圆环矩形
    /**
     * Progress in percent: 100 sweeps the full 360 degrees and 25 sweeps 90.
     */
    private float mProgress;            //进度
    private ValueAnimator mAnimator;    // 进度动画
    /**
     * When this holds two or more colours, the progress stroke uses a gradient; when it is null,
     * the paint's solid colour is used.
     */
    private int[] mColorArray;          // 进度条颜色变化
    /**
     * Set in the cancel callback and read in the end callback, so that a cancelled run does not
     * report completion.
     */
    private boolean mAnimatorCancel = false; //动画是否被取消
    private CountDownListener mCountDownListener;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled, which happens once every attribute has been read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveCircularProgressView);
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.LiveCircularProgressView_live_backWidth, 5));//背景画笔宽度
        mBackPaint.setColor(typedArray.getColor(R.styleable.LiveCircularProgressView_live_backColor, Color.LTGRAY));//背景画笔颜色

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.LiveCircularProgressView_live_progWidth, 10));//进度画笔宽度
        mProgPaint.setColor(typedArray.getColor(R.styleable.LiveCircularProgressView_live_progColor, Color.BLUE));//进度画笔颜色
        int progStartColor = typedArray.getColor(R.styleable.LiveCircularProgressView_live_progStartColor, -1);
        int progFirstColor = typedArray.getColor(R.styleable.LiveCircularProgressView_live_progFirstColor, -1);
        // A gradient is used only when both the start and first colours are given; otherwise the
        // solid progress colour applies.
        if (progStartColor != -1 && progFirstColor != -1) {
            mColorArray = new int[]{progStartColor, progFirstColor};
        } else {
            mColorArray = null;
        }
        mProgress = typedArray.getInteger(R.styleable.LiveCircularProgressView_live_progress, 0);//进度
        typedArray.recycle();
    }

    public void setCountDownListener(CountDownListener listener) {
        mCountDownListener = listener;
    }

    /**
     * 先确定出圆画在哪里
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int diameter = width > height ? height : width;
        //计算两个画笔的宽度差异，宽的画笔和窄的画笔画出来的弧线半径不一样。
        Paint thickPaint = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint;
        // Removing the thicker stroke width keeps half a stroke of room on each side. For example,
        // with a 200x150 content area and strokes of 10 and 5, the diameter is 140, left is 30 and
        // top is 5. The compound assignment truncates to int, so 150 - 10.5 gives 139.
        diameter -= thickPaint.getStrokeWidth();
        int left = getPaddingLeft() + (width - diameter) / 2;
        int top = getPaddingTop() + (height - diameter) / 2;
        mRectF = new RectF(left, top, left + diameter, top + diameter);
        if (mColorArray != null && mColorArray.length > 1) {
            // The shader is rebuilt from mColorArray on every measure, so a gradient set before
            // layout gets real bounds here. The gradient runs vertically from y = 0 to the
            // measured width and mirrors past the ends.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景圆环
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //画进度条
        canvas.drawArc(mRectF, 275, 360 * mProgress / 100, false, mProgPaint);//需要设置的，就是角度，总角度是360
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * 设置无动画的进度值
     */
    public void setProgress(float progress) {
        // Only stores the value and schedules a redraw. An animation that is already running still
        // writes its own value on each frame.
        mProgress = progress;
        invalidate();
    }

    /**
     * The parameter shadows the field, so this.mProgress below is the current value and mProgress
     * is the target. A duration of zero or less skips the animation and sets the value at once.
     */
    public void setProgress(int mProgress, long mDuration) {
        if (mDuration <= 0) {
            setProgress(mProgress);
            return;
        }
        // Cancelling first stops an earlier run from writing values alongside the new one; the
        // cancel callback marks that earlier run as cancelled.
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(this.mProgress, mProgress);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame writes the animated value into the field and redraws, so getProgress
                // follows the animation.
                CircularProgressView.this.mProgress = (Float) animator.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mAnimatorCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so the
                // flag suppresses onComplete for a cancelled run. Resetting it afterwards lets the
                // next run report normally.
                if (!mAnimatorCancel) {
                    if (mCountDownListener != null) mCountDownListener.onComplete();
                }
                mAnimatorCancel = false;
                ((ValueAnimator) animation).removeAllUpdateListeners();
                // Once a run ends, the animator holds none of this view's callbacks.
                animation.removeAllListeners();
            }
        });
        // A linear interpolator gives a constant rate: going from 0 to 100 over 10000 ms advances
        // 1 percent every 100 ms.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(mDuration);
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A running animation is cancelled when the view leaves the window. Listeners are then
        // cleared even if the animator was not running and no cancel happened.
        cancelAnimator();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
        }
    }

    public void setBackWidth(int strokeWidth) {
        mBackPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, not an ARGB value.
     */
    public void setBackColor(@ColorRes int color) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgWidth(int strokeWidth) {
        mProgPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setProgColor(@ColorRes int color) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        mColorArray = null;
        // A shader overrides the paint colour, so the gradient must be cleared for the solid
        // colour to show. The array is nulled as well, so the next onMeasure does not rebuild the
        // gradient.
        mProgPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(@ColorRes int start, @ColorRes int end) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), start), ContextCompat.getColor(getContext(), end)};
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(@ColorRes int[] colorArray) {
        // Fewer than two resource ids are ignored, and the current colours stay.
        if (colorArray == null || colorArray.length < 2) {
            return;
        } else {
            mColorArray = new int[colorArray.length];
            for (int i = 0; i < colorArray.length; i++) {
                mColorArray[i] = ContextCompat.getColor(getContext(), colorArray[i]);
            }
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }

    /**
     * Only a running animator is cancelled. It then gets its cancel and end callbacks, so no
     * completion is reported.
     */
    public void cancelAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            MLog.info(TAG, "cancelAnimator");
            mAnimator.cancel();
        }
    }

    /**
     * Animator.pause needs API 19, and the annotation silences the lint check for that.
     */
    @SuppressLint("NewApi")
    public void pauseAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            MLog.info(TAG, "pauseAnimation");
            mAnimator.pause();
        }
    }

    @SuppressLint("NewApi")
    public void resumeAnimation() {
        // Only a paused animator is resumed, so calling this without an earlier pause does
        // nothing.
        if (mAnimator != null && mAnimator.isPaused()) {
            MLog.info(TAG, "resumeAnimation");
            mAnimator.resume();
        }
    }

    /**
     * onComplete fires once per animated setProgress that ends without a cancel. It never fires
     * for an instant set or for a duration of zero or less.
     */
    public interface CountDownListener {

        void onComplete();
    }
}
