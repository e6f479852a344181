/*
 * Draws a button background that is rounded into a half-pill on one side and has a concave
 * circular bite on the other, with the bite facing mSlideEdge. onDraw narrows the shape by the
 * absolute horizontal translation, so sliding the button shrinks the drawn background from the
 * slide edge. The shape becomes a clip path: an even-odd union of the rounded rectangle and a
 * circle. It is filled with the solid colour before the button's own text is drawn.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.heytap.browser.video.common.R;

public class Bubbton extends AppCompatButton {
    public static final String TAG = "Bubbton";

    /**
     * EVEN_ODD fill makes the area where the circle overlaps the rectangle a hole, which carves
     * the bite.
     */
    final Path mEmitterPath = new Path();
    final float[] mRdii = new float[]{0,0,0,0,0,0,0,0};
    private int mBackgroundColor;
    private int mStickyRadius;
    private int mSlideEdge = Gravity.END;

    public Bubbton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEmitterPath.setFillType(Path.FillType.EVEN_ODD);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideShapeView);
        try {
            mBackgroundColor = ta.getColor(R.styleable.SlideShapeView_shapeSolidColor, Color.TRANSPARENT);
            mStickyRadius = ta.getDimensionPixelSize(R.styleable.SlideShapeView_stickyRadius, 0);
        } finally {
            ta.recycle();
        }

    }

    public Bubbton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Half the chord cut from a circle of this radius at that distance from its centre. When the
     * distance exceeds the radius the square root is NaN, and casting NaN to int gives 0.
     */
    static int halfChord(float radius, float value) {
        final double chord = Math.sqrt((radius * radius) - (value * value));
        return (int) chord;
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        // A view already marked dirty will redraw anyway, so invalidate is only needed when it is
        // clean.
        if (!isDirty()) {
            invalidate();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
    }

    public void setSlide(int edge) {
        if (mSlideEdge != edge) {
            mSlideEdge = edge;
            invalidate();
        }
    }

    /**
     * The height local is half the view height and is used as the corner radius, which rounds the
     * side away from the bite into a half-circle. When the width is smaller than that radius, the
     * rectangle is stretched past the bite side. For example, width 30 and radius 50 push that
     * edge out by 20, so the rounded corners keep their full radius.
     */
    void calculateBackgroundPath(int left, int top, int right, int bottom, Path output) {
        final int width = right - left;
        final int height = (bottom/2) - (top/2);
        if (mSlideEdge != Gravity.END) {
            mRdii[0] = 0;
            mRdii[1] = 0;
            mRdii[2] = height;
            mRdii[3] = height;
            mRdii[4] = height;
            mRdii[5] = height;
            mRdii[6] = 0;
            mRdii[7] = 0;
            if (width < height) {
                left += -(height - width);
            }
        } else {
            mRdii[0] = height;
            mRdii[1] = height;
            mRdii[2] = 0;
            mRdii[3] = 0;
            mRdii[4] = 0;
            mRdii[5] = 0;
            mRdii[6] = height;
            mRdii[7] = height;
            if (width < height) {
                right += height - width;
            }
        }
        output.addRoundRect(left, top, right, bottom, mRdii, Path.Direction.CCW);
    }

    /**
     * The centre sits width, the half chord, beyond the square edge. The circle then crosses the
     * top and bottom lines exactly at that edge's corners, and only its cap of depth radius minus
     * width reaches into the rectangle.
     */
    void calculateCircleEdgePath(int left, int top, int right, int bottom, int width, Path output) {
        float cx = 0;
        float cy = bottom/2 - top/2;
        if (mSlideEdge != Gravity.END) {
            cx = left - width;
        } else {
            cx = right + width;
        }
        output.addCircle(cx, cy, mStickyRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        if (w == 0 || h == 0) {
            return;
        }

        final int l = 0;
        final int t = 0;
        final int b = h;

        final int circleRadius = mStickyRadius;
        final float padding = 0;
        final float y = h/2 - t/2;
        // Example: height 100 and mStickyRadius 60 give y 50 and half chord sqrt(1100) = 33, so
        // the bite is 27 deep and padding2 = (int)(27 * 1.5) = 40.
        final int width = halfChord(circleRadius, y - padding);
        final int padding2 = (int) ((circleRadius - width) * 1.5);
        final int offset = (int) Math.abs(getTranslationX());
        final int visibleWidth = w - offset;
        // Nothing is drawn, not even the button text, once the visible width falls below 1.5 times
        // the bite depth.
        if (visibleWidth < padding2) {
            return;
        }
        int left = l, right = w;
        if (mSlideEdge != Gravity.END) {
            left += offset;
            right = w;
        } else {
            left = l;
            right -= offset;
        }

        mEmitterPath.reset();

        calculateBackgroundPath(left, t, right, b, mEmitterPath);
        calculateCircleEdgePath(left, t, right, b, width, mEmitterPath);
        mEmitterPath.close();
        canvas.save();
        // Clipping to the path and filling the whole canvas with the colour paints exactly the
        // carved shape; restore removes the clip before super.onDraw draws the text.
        canvas.clipPath(mEmitterPath);
        canvas.drawColor(mBackgroundColor);
        canvas.restore();

        super.onDraw(canvas);
    }

}
