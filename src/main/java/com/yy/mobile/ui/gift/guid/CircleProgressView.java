/*
 * Draws a circular progress badge sized from the view's width only. It paints a black outer ring,
 * then a yellow disc inside it, then a translucent black disc on top. Over these it draws a yellow
 * arc that starts at 12 o'clock and sweeps clockwise in proportion to mProgress. setProgress
 * clamps the value to 0..100 and triggers a redraw. Stroke widths are converted from dp once, at
 * construction.
 */
package com.yy.mobile.ui.gift.guid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.yy.mobile.ui.utils.DisplayUtils2;

/**
 *  <p>
 * 描述：环形进度条
 *  </p>
 */
public class CircleProgressView extends View {

    Paint mPaint;
    int ringWidth;
    int innerRingWidth;
    int progressWidth;
    RectF rectF;
    /**
     * Percentage in 0..100; 0 draws no arc.
     */
    int mProgress = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Ring 4 dp, inner ring 2 dp and progress stroke 3 dp. At density 2 these become 8, 4 and
        // 6 px.
        ringWidth = DisplayUtils2.dip2px(context, 4);
        innerRingWidth = DisplayUtils2.dip2px(context, 2);
        progressWidth = DisplayUtils2.dip2px(context, 3);
        rectF = new RectF();
    }

    public void setProgress(@IntRange(from = 0, to = 100)int progress){
        // Out-of-range values are clamped, not rejected: 150 becomes 100 and -5 becomes 0.
        mProgress = progress < 0 ? 0 : progress > 100 ? 100 : progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center and radius come from the width only, so the circle stays centered
        // horizontally whatever the height is.
        int radius = getWidth() / 2;
        int w = getWidth();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xff000000);
        mPaint.setStrokeWidth(ringWidth);
        // A stroke is centered on its path, so radius minus half the ring width keeps the whole
        // ring inside the view.
        canvas.drawCircle(radius, radius, radius-ringWidth/2, mPaint);
        mPaint.setColor(0xffFFDD00);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius -ringWidth , mPaint);
        mPaint.setColor(0x99000000);
        mPaint.setStyle(Paint.Style.FILL);
        // The translucent disc is half an inner ring smaller than the yellow disc, so a thin
        // yellow band shows around it.
        canvas.drawCircle(radius, radius, radius -ringWidth - innerRingWidth / 2 , mPaint);
        mPaint.setColor(0xffFFDD00);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
        // At density 2 the offset is (8 + 4) / 2 = 6 px, so the arc's bounds run from 6 to width −
        // 6.
        int offset = (ringWidth + innerRingWidth) / 2;
        rectF.set(offset, offset, w - offset, w - offset);
        // A progress of 25 gives 90 degrees. Starting at -90 means the sweep begins at the top and
        // ends at 3 o'clock.
        float sweepAngle = mProgress / 100f * 360f;
        canvas.drawArc(rectF, -90, sweepAngle, false, mPaint);
    }
}
