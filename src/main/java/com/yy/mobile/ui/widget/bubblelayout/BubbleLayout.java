/*
 * A FrameLayout that paints its own background as a bubble: onDraw fills a rounded box, inset by
 * the arrow height on the arrow side, and joins it with a triangle that points outward. The
 * caller's padding is kept in mPadding, and applyPadding adds the arrow height on the arrow side
 * before handing the padding to the framework. So the setters that change the arrow side or depth
 * recompute padding, while the colour, corner and position setters only redraw.
 */
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame drawn as a speech bubble: a rounded box in the bubble colour with a triangular arrow
 * on one side (ArrowDirection's value), its base starting arrowPosition pixels from the start of
 * that side. The arrow's depth is added to the padding on that side, so the content stays in the box.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mBox = new RectF();
    /**
     * Used both as an index into mPadding and as the switch selector in onDraw: 0 left, 1 top, 2
     * right, 3 bottom, the same values ArrowDirection holds.
     */
    private int mArrowDirection = ArrowDirection.LEFT.getValue();
    private int mArrowPosition;
    private float mArrowWidth;
    private float mArrowHeight;
    private float mCornersRadius;
    private int mBubbleColor = Color.parseColor("#cc000000");
    /**
     * The padding the caller asked for, in left, top, right, bottom order, without the arrow's
     * extra depth.
     */
    private final int[] mPadding = new int[4];

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, and the bubble is painted there, so drawing must be
        // switched on.
        setWillNotDraw(false);
        // Takes the padding the constructor applied, such as from XML, as the base that
        // applyPadding builds on.
        mPadding[0] = getPaddingLeft();
        mPadding[1] = getPaddingTop();
        mPadding[2] = getPaddingRight();
        mPadding[3] = getPaddingBottom();
    }

    public int getArrowDirection() {
        return mArrowDirection;
    }

    public void setArrowDirection(int direction) {
        mArrowDirection = direction;
        // Changing the side moves the arrow depth to a different padding edge, so the padding is
        // recomputed, which also redraws.
        applyPadding();
    }

    public int getArrowPosition() {
        return mArrowPosition;
    }

    public void setArrowPosition(int position) {
        mArrowPosition = position;
        invalidate();
    }

    /**
     * @param width  the arrow's base
     * @param height how far the arrow stands out of the box
     */
    public void setArrowSize(float width, float height) {
        mArrowWidth = width;
        mArrowHeight = height;
        applyPadding();
    }

    public float getCornersRadius() {
        return mCornersRadius;
    }

    public void setCornersRadius(float radius) {
        mCornersRadius = radius;
        invalidate();
    }

    public int getBubbleColor() {
        return mBubbleColor;
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Stores the caller's values as the base; applyPadding adds the arrow depth on top of
        // them.
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
        applyPadding();
    }

    private void applyPadding() {
        // Rounds up so content never overlaps part of an arrow; a 6.5px arrow adds 7px.
        int arrow = (int) Math.ceil(mArrowHeight);
        // Works on a copy, so the stored base never holds the arrow depth and repeated calls do
        // not add it twice.
        int[] p = mPadding.clone();
        // A direction outside 0 to 3 adds no arrow depth to any side.
        if (mArrowDirection >= 0 && mArrowDirection < 4) {
            p[mArrowDirection] += arrow;
        }
        super.setPadding(p[0], p[1], p[2], p[3]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float a = mArrowHeight;
        // The box shrinks by the arrow height on the arrow side only; for a 200x100 view with a
        // 10px top arrow, the box runs from (0,10) to (200,100).
        mBox.set(mArrowDirection == 0 ? a : 0, mArrowDirection == 1 ? a : 0,
                mArrowDirection == 2 ? w - a : w, mArrowDirection == 3 ? h - a : h);
        mPath.reset();
        mPath.addRoundRect(mBox, mCornersRadius, mCornersRadius, Path.Direction.CW);
        // With a zero arrow height or width, only the rounded box is drawn.
        if (a > 0 && mArrowWidth > 0) {
            float half = mArrowWidth / 2;
            // c is where the tip sits along the side: position 20 with width 16 puts the base from
            // 20 to 36 and the tip at 28.
            float c = mArrowPosition + half;
            Path arrow = new Path();
            switch (mArrowDirection) {
                case 0:
                    arrow.moveTo(a, c - half); arrow.lineTo(0, c); arrow.lineTo(a, c + half);
                    break;
                case 1:
                    arrow.moveTo(c - half, a); arrow.lineTo(c, 0); arrow.lineTo(c + half, a);
                    break;
                case 2:
                    arrow.moveTo(w - a, c - half); arrow.lineTo(w, c); arrow.lineTo(w - a, c + half);
                    break;
                default:
                    arrow.moveTo(c - half, h - a); arrow.lineTo(c, h); arrow.lineTo(c + half, h - a);
                    break;
            }
            arrow.close();
            // The union merges the triangle into the box, so both fill as one shape with no seam.
            mPath.op(arrow, Path.Op.UNION);
        }
        mPaint.setColor(mBubbleColor);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
