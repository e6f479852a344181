/*
 * Draws a single ring that grows from the view's centre towards its edge and fades out over two
 * seconds, once for each playAnimation() call. A ValueAnimator drives progress from 0 to 1, and
 * each update stores the value and invalidates the view. onDraw turns progress into the ring's
 * radius and alpha. When a run ends, progress goes back to 0, so nothing is drawn between runs,
 * and detaching the view from its window cancels a running animator.
 */
package com.yy.mobile.ui.contribution.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that grows out from the centre and fades once per playAnimation(), marking a rank row.
 */
public class AnimationCircleView extends View {
    /**
     * Length of one grow-and-fade run, in milliseconds.
     */
    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Fraction of the current run, from 0 to 1; at 0 onDraw returns without drawing, which is the
     * idle state.
     */
    private float progress;

    public AnimationCircleView(Context context) {
        this(context, null);
    }

    public AnimationCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke style makes it a ring rather than a filled disc; the 4 px width also shrinks the
        // largest radius in onDraw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.rgb(255, 196, 0));
    }

    public boolean isAnimationPlaying() {
        return animator != null && animator.isRunning();
    }

    public void playAnimation() {
        // A call during a run is ignored, so the ring never restarts halfway.
        if (isAnimationPlaying()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so onDraw's early return keeps the view blank until the next run.
                progress = 0f;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // cancel() also reaches onAnimationEnd, which clears progress before the view leaves
            // the window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        // Largest radius keeps the stroke inside the view. For a 100×80 view it is 80/2 − 4 = 36
        // px, so at progress 0.5 the ring has radius 18 and alpha (int)(255 × 0.5) = 127.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
    }
}
