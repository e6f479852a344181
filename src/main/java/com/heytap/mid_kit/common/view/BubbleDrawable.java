/*
 * Draws a filled speech bubble: a rounded rectangle with a triangular arrow on one edge, all in a
 * single paint color. draw() picks the arrow edge from the orientation and gravity. It then calls
 * one calculate method, which writes the shared fields for the rectangle edges, the arrow tip
 * px/py and the direction sign rtl. Next it shifts the canvas to the bounds origin and builds the
 * path in the private draw overload. Those fields are only meaningful right after a calculate
 * call, so they describe the most recent draw. The setters redraw only when a value really
 * changes.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.video.common.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BubbleDrawable extends Drawable {

    /**
     * Horizontal bubble with the arrow on the right edge, vertically centered, offset 0; color and
     * sizes come from resources.
     */
    public static BubbleDrawable createDefault(Context context) {
        return new BubbleDrawable(context.getResources().getColor(R.color.bubble_tip_bg),
                Gravity.CENTER_VERTICAL | Gravity.END,
                LinearLayout.HORIZONTAL,
                context.getResources().getDimensionPixelOffset(R.dimen.bubble_corner_radius),
                context.getResources().getDimensionPixelOffset(R.dimen.bubble_arrow_height),
                0);
    }

    /**
     * Vertical bubble with the arrow on the bottom edge toward the end side; with offset 0 the tip
     * sits at w - (arrowHeight + cornerRadius).
     */
    public static BubbleDrawable createVerStyle(Context context) {
        return new BubbleDrawable(context.getResources().getColor(R.color.bubble_tip_bg),
                Gravity.BOTTOM | Gravity.END,
                LinearLayout.VERTICAL,
                context.getResources().getDimensionPixelOffset(R.dimen.bubble_corner_radius),
                context.getResources().getDimensionPixelOffset(R.dimen.bubble_arrow_height),
                0);
    }

    /**
     * The one-argument constructor keeps these defaults: arrow on the right edge, vertically
     * centered.
     */
    private int mGravity = Gravity.CENTER_VERTICAL | Gravity.END;
    private int mOrientation = LinearLayout.HORIZONTAL;

    /**
     * Arrow tip point
     */
    float px, py;
    /**
     * Written by the calculate methods and read straight after in draw; rtl is +1 when the arrow
     * is on the left or top edge and -1 on the right or bottom, which sets the direction the
     * triangle's base extends from the tip.
     */
    int left, top, right, bottom, rtl;

    /**
     * Also used as a margin so a TOP/BOTTOM or START/END arrow stays clear of the rounded corners.
     */
    private int mCornerRadius;
    private final Paint mPaint;

    /**
     * Arrow Height.
     */
    private int mIndicatorHeight;
    /**
     * Arrow offset to one side
     *
     * <p>
     * eg:
     * <p>
     * {@link Gravity#TOP}时表示Arrow上距顶部的距离
     * <p>
     * {@link Gravity#LEFT}时表示Arrow上距左边的距离
     */
    private int mIndicatorOffset;

    /**
     * Leaves radius, arrow height and offset at 0, so the arrow collapses to a line until a larger
     * height is supplied.
     */
    public BubbleDrawable(int backgroundColor) {
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(backgroundColor);
    }

    public BubbleDrawable(int backgroundColor, int gravity, int orientation, int cornerRadius,
                          int indicatorHeight, int indicatorOffset) {
        this(backgroundColor);
        this.mGravity = gravity;
        this.mOrientation = orientation;
        this.mCornerRadius = cornerRadius;
        this.mIndicatorHeight = indicatorHeight;
        this.mIndicatorOffset = indicatorOffset;
    }


    public void setIndicatorOffset(int offset) {
        if (mIndicatorOffset != offset) {
            mIndicatorOffset = offset;
            invalidateSelf();
        }
    }

    public void setGravity(int gravity, int orientation) {
        if (mGravity != gravity || mOrientation != orientation) {
            mGravity = gravity;
            mOrientation = orientation;
            invalidateSelf();
        }
    }

    /**
     * 将箭头方向偏移一下，箭头位置对准锚点
     *
     * @param gravity 原 gravity
     * @return 转换后 gravity
     */
    public static int reverseGravity(FrameLayout.LayoutParams params, int gravity) {
        // Matches params.gravity only against single constants, so a combined value such as
        // TOP|START goes to the default and is ORed in as is. Example: params TOP with gravity
        // CENTER_HORIZONTAL returns CENTER_HORIZONTAL|BOTTOM.
        switch (params.gravity) {
            case Gravity.LEFT:
                return gravity | Gravity.END;
            case Gravity.START:
                return gravity | Gravity.END;
            case Gravity.TOP:
                return gravity | Gravity.BOTTOM;
            case Gravity.BOTTOM:
                return gravity | Gravity.TOP;
            case Gravity.RIGHT:
                return gravity | Gravity.START;
            case Gravity.END:
                return gravity | Gravity.START;
            default:
                return params.gravity | gravity;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int w = getBounds().width();
        final int h = getBounds().height();
        // Zero-sized bounds draw nothing.
        if (w == 0 || h == 0) {
            // canvas尚未准备好
            return;
        }

        // The horizontal mask strips the relative-direction bit, so START falls into the LEFT case
        // and END into the RIGHT case. A gravity with no matching edge runs no calculate method,
        // and the fields keep their earlier values.
        if (mOrientation == LinearLayout.HORIZONTAL) {
            // -- 箭头水平边
            switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                case Gravity.START:
                    calculateLeft(canvas);
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    calculateRight(canvas);
                    break;
            }
        } else {
            // -- 箭头垂直边
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    calculateTop(canvas);
                    break;
                case Gravity.BOTTOM:
                    calculateBottom(canvas);
                    break;
            }
        }
        // Path coordinates start at 0,0, so the canvas is shifted to the bounds origin and then
        // restored for later drawing.
        final int saveCount = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        draw(canvas, left, top, right, bottom, px, py, rtl);
        canvas.restoreToCount(saveCount);
    }

    /**
     * The canvas argument is not used. Example with h=100, cornerRadius 8, arrowHeight 10, offset
     * 0: TOP gives y = max(0, 18) = 18, BOTTOM gives y = min(100, 82) = 82, anything else gives
     * 50.
     */
    void calculateLeft(Canvas canvas) {
        final int w = getBounds().width();
        final int h = getBounds().height();

        // 箭头垂直方向
        float y;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                // 考虑圆角，指示器最小距离顶部：圆角+指示器高度
                //noinspection SuspiciousNameCombination
                y = Math.max(mIndicatorOffset, mCornerRadius + mIndicatorHeight);
                break;
            case Gravity.BOTTOM:
                // 考虑圆角：指示器最大偏移：总高度-（指示器宽度+圆角宽度）或 总高度-指示器偏移
                y = Math.min(h - mIndicatorOffset, h - (mIndicatorHeight + mCornerRadius));
                break;
            default:
                y = (0 + h) * 0.5f;
                break;
        }

        // The rectangle starts arrowHeight in from the left, which leaves the strip 0..arrowHeight
        // for the arrow whose tip is at x=0.
        left = 0 + mIndicatorHeight;
        top = 0;
        right = w;
        bottom = h;

        px = 0;
        py = y;
        rtl = 1;
    }

    /**
     * Mirror of calculateLeft: the tip sits on the right edge at x=w, and the rectangle ends
     * arrowHeight short of it.
     */
    void calculateRight(Canvas canvas) {
        final int w = getBounds().width();
        final int h = getBounds().height();

        // 箭头垂直方向
        float y;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                // 考虑圆角，指示器最小距离顶部：圆角+指示器高度
                //noinspection SuspiciousNameCombination
                y = Math.max(mIndicatorOffset, mCornerRadius + mIndicatorHeight);
                break;
            case Gravity.BOTTOM:
                // 考虑圆角：指示器最大偏移：总高度-（指示器宽度+圆角宽度）或 总高度-指示器偏移
                y = Math.min(h - mIndicatorOffset, h - (mIndicatorHeight + mCornerRadius));
                break;
            default:
                y = (0 + h) * 0.5f;
                break;
        }

        left = 0;
        top = 0;
        right = w - mIndicatorHeight;
        bottom = h;

        px = w;
        py = y;
        rtl = -1;
    }

    /**
     * Arrow on the top edge; the rectangle starts arrowHeight down. Example with w=200, radius 8,
     * height 10, offset 0: START gives x=18, END gives x=182, otherwise x=100.
     */
    void calculateTop(Canvas canvas) {
        final int w = getBounds().width();
        final int h = getBounds().height();

        // 箭头水平方向
        float x;
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
            case Gravity.START:
                // 考虑圆角，指示器最小距离左侧：圆角+指示器高度
                //noinspection SuspiciousNameCombination
                x = Math.max(mIndicatorOffset, mCornerRadius + mIndicatorHeight);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                // 考虑圆角：指示器最大偏移：总宽度-（指示器高度+圆角宽度）或 总宽度-指示器偏移
                x = Math.min(w - mIndicatorOffset, w - (mIndicatorHeight + mCornerRadius));
                break;
            default:
                x = (0 + w) * 0.5f;
                break;
        }

        left = 0;
        top = 0 + mIndicatorHeight;
        right = w;
        bottom = h;

        px = x;
        py = 0;
        rtl = 1;
    }

    /**
     * Mirror of calculateTop: the tip is at y=h, and the rectangle ends arrowHeight above it.
     */
    void calculateBottom(Canvas canvas) {
        final int w = getBounds().width();
        final int h = getBounds().height();

        // 箭头水平方向
        float x;
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
            case Gravity.START:
                // 考虑圆角，指示器最小距离左侧：圆角+指示器高度
                //noinspection SuspiciousNameCombination
                x = Math.max(mIndicatorOffset, mCornerRadius + mIndicatorHeight);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                // 考虑圆角：指示器最大偏移：总宽度-（指示器高度+圆角宽度）或 总宽度-指示器偏移
                x = Math.min(w - mIndicatorOffset, w - (mIndicatorHeight + mCornerRadius));
                break;
            default:
                x = (0 + w) * 0.5f;
                break;
        }

        left = 0;
        top = 0;
        right = w;
        bottom = h - mIndicatorHeight;

        px = x;
        py = h;
        rtl = -1;
    }

    /**
     * Builds a new path on each call from two contours, the rounded rectangle and the triangle,
     * and fills both with the same paint.
     */
    private void draw(Canvas canvas, float left, float top, float right, float bottom, float px, float py, int rtl) {
        final Path path = new Path();
        path.moveTo(0, 0);
        path.addRoundRect(left, top, right, bottom,
                mCornerRadius, mCornerRadius, Path.Direction.CW);

        // 画圆角表情气泡
        // 画三角
        path.moveTo(px, py);
        // The triangle's base is 2*arrowHeight wide and arrowHeight deep toward the rectangle.
        // Example: calculateRight with w=200, h=100, height 10 gives tip (200,50) and base corners
        // (190,40) and (190,60).
        if (mOrientation == LinearLayout.HORIZONTAL) {
            path.lineTo(px + (rtl > 0 ? mIndicatorHeight : -mIndicatorHeight), py - mIndicatorHeight);
            path.lineTo(px + (rtl > 0 ? mIndicatorHeight : -mIndicatorHeight), py + mIndicatorHeight);
        } else {
            path.lineTo(px - mIndicatorHeight, py + (rtl > 0 ? mIndicatorHeight : -mIndicatorHeight));
            path.lineTo(px + mIndicatorHeight, py + (rtl > 0 ? mIndicatorHeight : -mIndicatorHeight));
        }
        path.lineTo(px, py);

        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Pixels around the bubble and its arrow stay transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
