/*
 * Draws two short rays around the view's centre as a burst effect. Their lengths and fade are
 * driven by a progress value from 0 to 1, which an animator can set through PROGRESS_PROPERTY.
 * setCurrentProgress stores progress, recomputes the second ray's lengths and the alpha, then
 * redraws. onDraw works out the first ray's lengths from progress itself. onSizeChanged supplies
 * the centre and radius, and setSize fixes the measured size and stroke width.
 */
package com.coloros.yoli.detail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.coloros.yoli.utils.ViewUtils2;

public class FireworkView extends View {
    private static final float UNLIKE_FIREWORK_LENGTH_START = 0.1f;
    private static final float UNLIKE_FIREWORK_LENGTH_END = 1f;
    /**
     * Lets ObjectAnimator drive the drawing by name through getCurrentProgress and
     * setCurrentProgress.
     */
    public static final Property<FireworkView, Float> PROGRESS_PROPERTY = new Property<FireworkView,
            Float>(Float.class, "fireworkProgress") {
        @Override
        public Float get(FireworkView object) {
            return getProgressValue(object);
        }

        @Override
        public void set(FireworkView object, Float value) {
            setProgressValue(object, value);
        }

        public Float getProgressValue(FireworkView object) {
            return object.getCurrentProgress();
        }

        public void setProgressValue(FireworkView textView, Float value) {
            textView.setCurrentProgress(value);
        }
    };

    /**
     * Set only in onSizeChanged. Until then it is 0, so every ray has zero length.
     */
    private float radius;
    private int centerX;
    private int centerY;
    private int color;
    private int width = 0;
    private int height = 0;

    private Paint paint;
    private float currentProgress = 0;
    private float secondOuterLength = 0;


    private float secondInnerLength = 0;
    private float firstOuterLength = 0;
    private float firstInnerLength = 0;


    public FireworkView(Context context) {
        this(context, null);
    }

    public FireworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Default ray colour, used until setColor replaces it.
        color = 0xFFFF5722;
        paint = new Paint();
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha starts at 0, but the first setCurrentProgress call resets it through updateAlpha.
        paint.setAlpha(0);
        paint.setColor(color);
    }

    /**
     * onSizeChanged回调分才进行计算中心点和半径
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        // Integer division happens before the value is stored: a width of 100 gives 200 / 3 = 66,
        // kept as 66.0.
        radius = 2 * w / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startX;
        int startY;
        int endX;
        int endY;

        // Angles are in degrees from 270, which points straight up because screen y grows
        // downward. Ray 0 sits at 2*29+270 = 328 degrees and ray 1 at 1*19+270 = 289 degrees.
        for (int i=0; i<2; i++) {

            if (i == 0) {
                // The outer end grows from 0.1 to 1 and the inner end from 0.3 to 1, both times
                // three quarters of the radius. With radius 66 and progress 0, that gives 4.95 and
                // 14.85; at progress 1 both are 49.5, so the line shrinks to a round-capped dot.
                firstOuterLength = (UNLIKE_FIREWORK_LENGTH_END - UNLIKE_FIREWORK_LENGTH_START)
                        * currentProgress + UNLIKE_FIREWORK_LENGTH_START;
                firstOuterLength *= 3 * radius / 4;

                firstInnerLength = 0.7f
                        * currentProgress + 0.3f;
                firstInnerLength *= 3 * radius / 4;

                // Only the first ray is shifted 10 pixels to the right.
                startX = (int) (centerX + 10 + firstOuterLength * Math.cos(((2 - i) * 29 + 270) * Math.PI / 180));
                startY = (int) (centerY + firstOuterLength * Math.sin(((2 - i) * 29 + 270) * Math.PI / 180));
                endX = (int) (centerX + 10 + firstInnerLength * Math.cos(((2 - i) * 29 + 270) * Math.PI / 180));
                endY = (int) (centerY + firstInnerLength * Math.sin(((2 - i) * 29 + 270) * Math.PI / 180));

            } else {

                // Uses the lengths from updateLengths, which stay 0 until setCurrentProgress has
                // run once.
                startX = (int) (centerX + secondOuterLength * Math.cos(((2 - i) * 19 + 270) * Math.PI / 180));
                startY = (int) (centerY + secondOuterLength * Math.sin(((2 - i) * 19 + 270) * Math.PI / 180));
                endX = (int) (centerX + secondInnerLength * Math.cos(((2 - i) * 19 + 270) * Math.PI / 180));
                endY = (int) (centerY + secondInnerLength * Math.sin(((2 - i) * 19 + 270) * Math.PI / 180));

            }

            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * 给自定义属性fraction一个setter方法，
     * 通过ObjectAnimation动画改变该属性值，然后去改变
     */
    public void setCurrentProgress(float progress) {
        this.currentProgress = progress;

        updateLengths();
        updateAlpha();
        // postInvalidate can be called from any thread, so the animator callback need not run on
        // the UI thread.
        postInvalidate();
    }

    public float getCurrentProgress() {
        return this.currentProgress;
    }

    private void updateLengths() {
        // The outer end goes from 0.1 to 1 times the radius and the inner end from 0.5 to 1. At
        // progress 0.5 with radius 66, that gives 36.3 and 49.5.
        secondOuterLength = (UNLIKE_FIREWORK_LENGTH_END - UNLIKE_FIREWORK_LENGTH_START)
                * currentProgress + UNLIKE_FIREWORK_LENGTH_START;
        secondOuterLength *= radius;

        secondInnerLength = 0.5f * currentProgress + 0.5f;
        secondInnerLength *= radius;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    private void updateAlpha() {
        // Progress is clamped to 0.8..1.0, then passed with input range 0.8..1.0 and output
        // 255..0, so alpha reaches 0 at progress 1.0.
        float fraction = (float) ViewUtils2.clamp(currentProgress, 0.8f, 1.0);
        int alpha = (int) ViewUtils2.mapRange(fraction, 0.8f, 1.0, 255.0, 0.0);
        paint.setAlpha(alpha);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Stroke width is a tenth of the width, so setSize(40, 40) draws 4-pixel lines.
        paint.setStrokeWidth(width / 10);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until setSize gives both dimensions, the parent's normal measurement is kept.
        if (width == 0 || height == 0) {
            return;
        }
        setMeasuredDimension(width, height);
    }
}
