/*
 * Draws three pulsing balls as a pull-to-refresh header driven by SmartRefreshLayout's callbacks.
 * onStartAnimator sets the started flag, switches the paint colour and starts three endless
 * animators. Their update listeners write into the shared scales array and request redraws, which
 * dispatchDraw reads. onFinish and detaching both go through stopAnimators, which clears the flag,
 * cancels the animators and resets the scales, so the next start begins at full size.
 * onStateChanged passes the RefreshFinish state on to the registered listeners.
 */
package com.heytap.mid_kit.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh header of three balls that shrink and grow in turn while refreshing, drawn in
 * the normal colour at rest and the animating colour while refreshing. It tells its finish
 * listeners when the layout reaches RefreshFinish, and carries the message the list shows after a
 * refresh (msgText).
 */
public class BallPulseHeader extends InternalAbstract implements RefreshHeader, RefreshFinishNotifier {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ValueAnimator> animators = new ArrayList<>();
    private final List<OnRefreshFinishListener> refreshFinishListeners = new ArrayList<>();
    /**
     * One scale per ball, written by that ball's animator and read by dispatchDraw; 1 means full
     * size.
     */
    private final float[] scales = new float[]{1, 1, 1};
    private final float circleSpacing;
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    /** Ball radius in px; 0 sizes the balls from the view's height. */
    private float radius;
    /**
     * started decides which colour the setters apply at once, and whether animator updates are
     * kept, so updates arriving after a stop leave the scales alone.
     */
    private boolean started;
    private String msgText;

    public BallPulseHeader(@NonNull Context context) {
        this(context, null);
    }

    public BallPulseHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(DensityUtil.dp2px(60));
        setWillNotDraw(false);
        // The layout moves this header along with the content as it is pulled.
        mSpinnerStyle = SpinnerStyle.Translate;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(normalColor);
        circleSpacing = DensityUtil.dp2px(4);
        // Each ball scales 1 -> 0.3 -> 1 over 750 ms, the three started 120 ms apart.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.3f, 1);
            animator.setDuration(750);
            // The animators never end by themselves; only stopAnimators cancels them.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(animation -> {
                if (started) {
                    scales[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(animator);
        }
    }

    public BallPulseHeader setNormalColor(@ColorInt int color) {
        normalColor = color;
        // While animating, only the stored colour changes; onFinish applies it later.
        if (!started) {
            paint.setColor(color);
        }
        return this;
    }

    public BallPulseHeader setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        // At rest, the new colour waits until onStartAnimator applies it.
        if (started) {
            paint.setColor(color);
        }
        return this;
    }

    public BallPulseHeader setRadius(float radiusPx) {
        radius = radiusPx;
        invalidate();
        return this;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgText() {
        return msgText;
    }

    @Override
    public void addRefreshFinishListener(OnRefreshFinishListener listener) {
        refreshFinishListeners.add(listener);
    }

    @Override
    public List<OnRefreshFinishListener> getRefreshFinishListener() {
        return refreshFinishListeners;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        if (newState == RefreshState.RefreshFinish) {
            // Iterates a copy, so a listener can add or remove listeners through the returned list
            // during the callback without a ConcurrentModificationException.
            for (OnRefreshFinishListener listener : new ArrayList<>(refreshFinishListeners)) {
                listener.onRefreshFinish(this);
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Ignores a second start while already running, which would otherwise restart the
        // animators.
        if (started) {
            return;
        }
        started = true;
        paint.setColor(animatingColor);
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimators();
        paint.setColor(normalColor);
        invalidate();
        // The returned value is the delay, in ms, the layout waits before closing the header; 0
        // asks for none.
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animators when the view leaves the window, so they stop posting
        // redraws.
        stopAnimators();
    }

    private void stopAnimators() {
        started = false;
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        // Reset to full size so the balls at rest are drawn unscaled.
        scales[0] = scales[1] = scales[2] = 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With radius 0 on a 1080x180 px header and 12 px spacing, r = (180 - 24) / 14, about 11.1
        // px.
        float r = radius > 0 ? radius : (Math.min(width, height) - circleSpacing * 2) / 14;
        // Ball centres at -d, 0 and +d around the middle, d = 2r + spacing.
        float step = r * 2 + circleSpacing;
        // Continuing the example, step is about 34.3, so on a 1080 px width the centres sit at
        // about 505.7, 540 and 574.3.
        float x = width / 2f - step;
        float y = height / 2f;
        for (int i = 0; i < 3; i++) {
            // save and restore around each translate and scale keep one ball's transform from
            // carrying into the next.
            canvas.save();
            canvas.translate(x + step * i, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, r, paint);
            canvas.restore();
        }
        // Children are drawn after the balls, so they appear on top of them.
        super.dispatchDraw(canvas);
    }
}
