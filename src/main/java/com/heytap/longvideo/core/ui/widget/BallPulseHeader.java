/*
 * Draws three circles centred in the header. One infinite, linear ValueAnimator, started when the
 * layout begins refreshing, moves phase from 0 to 1 every 750 ms and redraws each frame; a
 * non-null animator means animating and picks the animating colour and pulsing sizes. Listeners
 * hear onPrepareRefresh when a pull starts from rest and onRefreshFinish when a refresh ends, each
 * over a copy of the list so a listener may add another while being called.
 */
package com.heytap.longvideo.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Long video's pull-to-refresh header: three balls in a row, which pulse one after another while
 * the list refreshes. It can be hidden (while an error message stands in its place) and tells its
 * listeners when a refresh is prepared and finished.
 */
public class BallPulseHeader extends InternalAbstract implements RefreshHeader, RefreshFinishListenerOwner {
    private static final int BALLS = 3;
    private static final long PERIOD_MS = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RefreshFinishListener> listeners = new ArrayList<>();
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75d5d;
    private float radius;
    private boolean ballsVisible = true;
    private ValueAnimator animator;
    private float phase;

    public BallPulseHeader(Context context) {
        super(context, null, 0);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        // As a layout the header would skip onDraw without this, and the balls are drawn there.
        setWillNotDraw(false);
    }

    public BallPulseHeader setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseHeader setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    /**
     * Takes pixels, unlike the 4dp default that the constructor converts.
     */
    public void setRadiusWidth(int radiusPx) {
        radius = radiusPx;
        invalidate();
    }

    /** Shows or hides the balls; the header keeps its place. */
    public void setVisibility(boolean visible) {
        ballsVisible = visible;
        invalidate();
    }

    @Override
    public void addRefreshFinishListener(RefreshFinishListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ballsVisible) {
            return;
        }
        float gap = radius * 3;
        // Balls sit 3 radii apart centre to centre, and the first starts one gap left of centre so
        // the middle ball is centred.
        float cx = getWidth() / 2f - gap;
        float cy = getHeight() / 2f;
        boolean animating = animator != null;
        paint.setColor(animating ? animatingColor : normalColor);
        for (int i = 0; i < BALLS; i++) {
            float scale = 1f;
            if (animating) {
                // Each ball grows and shrinks a third of a period after the one before it.
                float t = (phase + 1f - i / (float) BALLS) % 1f;
                // Adding 1 keeps t positive before the modulo. |cos(pi t)| runs from 1 to 0 and
                // back once per period, so sizes span half to full radius: at phase 0, ball 0 has
                // t 0 and scale 1, while balls 1 and 2 have t 2/3 and 1/3 and scale 0.75.
                scale = 0.5f + 0.5f * (float) Math.abs(Math.cos(Math.PI * t));
            }
            canvas.drawCircle(cx + i * gap, cy, radius * scale, paint);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Cancels any running animator first, so a restart never leaves two driving phase.
        stopAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimator();
        // Stopping first schedules a repaint of the balls at rest in the normal colour before
        // listeners run.
        for (RefreshFinishListener listener : new ArrayList<>(listeners)) {
            listener.onRefreshFinish(this);
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the first pull from rest counts, not later moves within the same pull.
        if (newState == RefreshState.PullDownToRefresh && oldState == RefreshState.None) {
            for (RefreshFinishListener listener : new ArrayList<>(listeners)) {
                listener.onPrepareRefresh(this);
            }
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animator would otherwise keep running and invalidating a detached view.
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
