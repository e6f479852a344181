/*
 * Draws two short line segments that fly outward from the view's centre, up and to the right,
 * driven by a 0 to 1 progress value. setCurrentProgress moves the segments outward and fades them
 * out over the last fifth of the progress, and FIREWORK_PROGRESS lets a property animator drive
 * it. setSize can fix the measured size and scales the stroke width with it.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 烟花view
 */

public class FireworkView extends View {

    private static final int LINES_COUNT = 2;//烟花直线条数
    private static final int LINES_POSITION_ANGLE = 19;//烟花直线角度

    /**
     * Stored ARGB colour; setColor replaces it.
     */
    private int FIREWORK_COLOR = 0xffff5722;//烟花默认颜色
    /**
     * Optional fixed size from setSize; zero means onMeasure keeps the normal measurement.
     */
    private int width = 0, height = 0;//view宽高

    private int centerX;//中心点x
    private int centerY;//中心点y
    //半径
    private float maxFireworkRadius;

    private Paint fireworkPaint = new Paint();
    private float currentProgress = 0f;

    private float startRadius = 0f;
    private float endRadius = 0f;
    private float startRadius_f = 0f;
    private float endRadius_f = 0f;

    public FireworkView(Context context) {
        this(context, null);
    }

    public FireworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fireworkPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fireworkPaint.setStrokeWidth(10);
        fireworkPaint.setStrokeCap(Paint.Cap.ROUND);

        fireworkPaint.setAlpha(0);
        // setColor also replaces the paint's alpha with the colour's own, so the paint is opaque
        // until setCurrentProgress recomputes the alpha.
        fireworkPaint.setColor(FIREWORK_COLOR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //view中心点
        centerX = w / 2;
        centerY = h / 2;
        //直线的半径
        maxFireworkRadius = w * 2 / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LINES_COUNT; i++) {
            int fromX = 0;
            int fromY = 0;

            int toX = 0;
            int toY = 0;

            if (i == 0) {
                // The first segment's radii are recomputed on every draw at three quarters of the
                // maximum radius, and the segment is shifted 10 px right. Its angle is 270 + 2 *
                // 29 = 328 degrees; with y growing downward, that points up and to the right.
                startRadius_f = (0.1f + 0.9f * currentProgress) * (maxFireworkRadius * 3 / 4);
                endRadius_f = (0.3f + 0.7f * currentProgress) * (maxFireworkRadius * 3 / 4);

                //起始点
                fromX = (int) (centerX + 10 + startRadius_f * Math.cos((270 + (2 - i) * (LINES_POSITION_ANGLE + 10)) * Math.PI / 180));
                fromY = (int) (centerY + startRadius_f * Math.sin((270 + (2 - i) * (LINES_POSITION_ANGLE + 10)) * Math.PI / 180));
                //结束点
                toX = (int) (centerX + 10 + endRadius_f * Math.cos((270 + (2 - i) * (LINES_POSITION_ANGLE + 10)) * Math.PI / 180));
                toY = (int) (centerY + endRadius_f * Math.sin((270 + (2 - i) * (LINES_POSITION_ANGLE + 10)) * Math.PI / 180));

            } else {
                //起始点
                fromX = (int) (centerX + startRadius * Math.cos((270 + (2 - i) * LINES_POSITION_ANGLE) * Math.PI / 180));
                fromY = (int) (centerY + startRadius * Math.sin((270 + (2 - i) * LINES_POSITION_ANGLE) * Math.PI / 180));
                //结束点
                toX = (int) (centerX + endRadius * Math.cos((270 + (2 - i) * LINES_POSITION_ANGLE) * Math.PI / 180));
                toY = (int) (centerY + endRadius * Math.sin((270 + (2 - i) * LINES_POSITION_ANGLE) * Math.PI / 180));
            }

            canvas.drawLine(fromX, fromY, toX, toY, fireworkPaint);
        }
    }

    /**
     * 设置进度
     */
    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        updateLinesPosition();//点位置
        updateFireworkAlpha();//透明度计算
        // postInvalidate allows progress updates from a thread other than the UI thread.
        postInvalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    private void updateLinesPosition() {
        // Example at progress 0 with maxFireworkRadius 80: the segment spans radius 8 to 40. At
        // progress 1 both ends reach 80, so the segment shrinks to a point as it moves out.
        startRadius = (0.1f + 0.9f * currentProgress) * maxFireworkRadius;
        endRadius = (0.5f + 0.5f * currentProgress) * maxFireworkRadius;
    }

    /**
     * 设置颜色
     */
    public void setColor(@ColorInt int color) {
        this.FIREWORK_COLOR = color;
        fireworkPaint.setColor(FIREWORK_COLOR);
        invalidate();
    }

    /**
     * 设置线条透明度
     */
    private void updateFireworkAlpha() {
        // Progress at or below 0.8 gives alpha 255, 0.9 maps to 127.5 and truncates to 127, and 1
        // gives 0.
        int alpha = (int) mapValueFromRangeToRange(
                (float) clamp(currentProgress, 0.8f, 1f),
                0.8f, 1f,
                255f, 0f);
        fireworkPaint.setAlpha(alpha);
    }

    /**
     * 设置宽高
     */
    public void setSize(int w, int h) {
        this.width = w;//宽度
        this.height = h;//高度
        // Integer division: a width of 50 gives a stroke of 5 px.
        fireworkPaint.setStrokeWidth(w / 10);//线条宽度
        invalidate();
    }

    public static double clamp(double val, double min, double max) {
        return Math.min(Math.max(val, min), max);
    }

    public static double mapValueFromRangeToRange(
            double value,
            double fromLow,
            double fromHigh,
            double toLow,
            double toHigh) {
        // Linear map with no clamping; equal fromLow and fromHigh divide by zero, which in double
        // arithmetic gives NaN or infinity.
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //当前控件的大小
        if (width == 0 || height == 0) {
            return;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Adapter for property animators such as ObjectAnimator.ofFloat(view, FIREWORK_PROGRESS, 0f,
     * 1f); set unboxes the Float, so a null value throws.
     */
    public static final Property<FireworkView, Float> FIREWORK_PROGRESS = new Property<FireworkView, Float>(Float.class, "fireworkProgress") {

        @Override
        public Float get(FireworkView fireworkView) {
            return fireworkView.getCurrentProgress();
        }

        @Override
        public void set(FireworkView fireworkView, Float value) {
            fireworkView.setCurrentProgress(value);
        }
    };
}
