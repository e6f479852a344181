/*
 * Draws a background ring inside the padding with a progress arc over it; the setters change the
 * width, the colours or the progress and redraw at once. startRotate spins the whole view by
 * animating its rotation property through a full turn every second, repeating without end.
 * stopRotate cancels the spin and turns the view upright again, and detaching the view from its
 * window calls it.
 */
package com.yy.mobile.ui.gift.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring loading indicator: a background ring with an arc of the given progress (in percent) on
 * top, spun while started.
 */
public class RotateCircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Stroke width in pixels. The default progress of 25 draws a quarter arc.
     */
    private int mCircleWidth = 6;
    private int mBgColor = 0x33FFFFFF;
    private int mProgressColor = 0xFFFFFFFF;
    private int mProgress = 25;
    private ObjectAnimator mRotateAnimator;

    public RotateCircleProgressBar(Context context) {
        this(context, null);
    }

    public RotateCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(int circleWidth) {
        mCircleWidth = circleWidth;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void startRotate() {
        // The animator is built on the first start and reused by every later start.
        if (mRotateAnimator == null) {
            mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mRotateAnimator.setDuration(1000);
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // The isStarted check keeps a second call from restarting a running spin at 0°.
        if (!mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        }
    }

    public void stopRotate() {
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        // Cancelling leaves the view at whatever angle it had reached, so the rotation is reset
        // here.
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the ring stays inside the padding. With a 6 px
        // stroke, 10 px padding and a 100 px view, the rect spans 13..87.
        float half = mCircleWidth / 2f;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setColor(mBgColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // Sweep starts at the top. The default 25 gives 360 × 25 / 100 = 90°.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mPaint);
    }
}
