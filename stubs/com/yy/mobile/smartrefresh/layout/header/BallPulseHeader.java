// Stand-in for the com.yy copy of SmartRefreshLayout's BallPulseHeader (not served): three balls in
// the normal colour while pulled, pulsing one after another in the animating colour while refreshing.
package com.yy.mobile.smartrefresh.layout.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.util.DensityUtil;

public class BallPulseHeader extends InternalHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int normalColor = 0xFFEEEEEE;
    private int animatingColor = 0xFFE75946;
    private ValueAnimator animator;
    private float phase;

    public BallPulseHeader(Context context) {
        this(context, null, 0);
    }

    public BallPulseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtil density = new DensityUtil();
        radius = density.dip2px(4f);
        setMinimumHeight(density.dip2px(60f));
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

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean animating = animator != null;
        paint.setColor(animating ? animatingColor : normalColor);
        float gap = radius * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // While animating, the ball whose turn it is grows and shrinks again.
            float d = Math.abs(phase - i - 0.5f);
            float scale = animating && d < 0.5f ? 1f + (0.5f - d) : 1f;
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * scale, paint);
        }
    }
}
