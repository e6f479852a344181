/*
 * Turns a FrameLayout into a speech bubble: its background is a filled rounded rectangle with a
 * triangular pointer on one edge, and the pointer's side and position come from the gravity and
 * orientation attributes. The constructor installs a BubbleDrawable, which reads the same
 * attributes and recomputes its geometry from its bounds on every draw. When bubbleAutoReverse is
 * set, setLayoutParams records the absolute gravity this view has in its parent. Each changed
 * layout after the first compares it again, and a change flips the drawable's reverse flag and
 * rewrites the first child's margins so the child stays clear of the pointer.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.heytap.browser.video.common.R;

public class BubbleLayout extends FrameLayout {
    /**
     * Last absolute gravity resolved from this view's own layout params, and -1 until then or for
     * params that are not FrameLayout params. It is only updated while mAutoReverse is on.
     */
    private int mGravity = -1;
    private boolean mAutoReverse;

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the flag that lets a ViewGroup skip its own drawing pass, so the bubble
        // background is painted.
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Only bubbleAutoReverse is read here; the drawable obtains its own TypedArray from the
        // same attrs for everything else.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        try {
            mAutoReverse = ta.getBoolean(R.styleable.BubbleLayout_bubbleAutoReverse, false);
            setBackground(new BubbleDrawable(context, attrs));
        } finally {
            ta.recycle();
        }
    }

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * LayoutParams here is FrameLayout's nested class, so only a FrameLayout parent's params
     * qualify. Relative gravity is resolved against the view's layout direction, so START becomes
     * LEFT in left-to-right and RIGHT in right-to-left. Any other params type yields -1.
     */
    public static int resolveAbsoluteGravity(View view, ViewGroup.LayoutParams lp) {
        if (lp instanceof LayoutParams) {
            final int direction = ViewCompat.getLayoutDirection(view);
            return Gravity.getAbsoluteGravity(((LayoutParams) lp).gravity, direction);
        }
        return -1;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (mAutoReverse) {
            // Recorded before the superclass applies the params, so the next onLayout compares
            // against the gravity of these params and does not count them as a change.
            mGravity = resolveAbsoluteGravity(this, params);
        }
        super.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child 0 is the view whose margins are rewritten, so auto-reverse needs at least one
        // child.
        if (mAutoReverse && getChildCount() > 0) {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            // isLaidOut is false until one layout pass has finished, so the first layout never
            // flips the bubble; only later layouts that changed bounds are checked.
            if (ViewCompat.isLaidOut(this) && changed) {
                if (lp instanceof LayoutParams) {
                    final int gravity = resolveAbsoluteGravity(this, lp);
                    // The reverse flag is toggled, not derived from the gravity: LEFT to RIGHT
                    // flips it on, and a later RIGHT to LEFT flips it back off.
                    if (mGravity != gravity) {
                        mGravity = gravity;
                        final View child = getChildAt(0);
                        onGravityChanged(this, child);
                    }
                }
            }
        }
        // Runs after the margin update, so FrameLayout positions the child with the new margins in
        // this same pass, while the child's measured size comes from the earlier measure.
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Does nothing once the background has been replaced by something other than a BubbleDrawable.
     * The cast holds for children of a FrameLayout, whose params are FrameLayout.LayoutParams and
     * so extend MarginLayoutParams.
     */
    static void onGravityChanged(ViewGroup view, View child) {
        if (!(view.getBackground() instanceof BubbleDrawable)) {
            return;
        }
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        final BubbleDrawable background = ((BubbleDrawable) view.getBackground());
        background.setReverse(!background.reverse);
        // Margin fields are written straight into the child's existing params object.
        background.applyMargins(lp);
    }

    /**
     * The float overload of Path.addRoundRect used in draw needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static class BubbleDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private int cornerRadius;
        /**
         * Depth of the pointer out of the rectangle, and also half the width of its base, since
         * draw spreads the base by plus and minus this value.
         */
        private int indicatorHeight;
        /**
         * Distance of the pointer tip from the near edge for TOP, BOTTOM, LEFT or RIGHT placement;
         * it only takes effect when larger than cornerRadius plus indicatorHeight.
         */
        private int indicatorOffset;
        private int gravity;
        /**
         * HORIZONTAL puts the pointer on the left or right edge; any other value puts it on the
         * top or bottom edge.
         */
        private int orientation;

        private boolean reverse;

        /**
         * Rectangle and pointer tip in bounds-local coordinates. The layoutArrow methods write
         * them and the private draw reads them.
         */
        int top;
        int left;
        int right;
        int bottom;
        float arrowX;
        float arrowY;
        /**
         * Signed distance from the tip to the pointer's base along the pointer axis: positive when
         * the pointer is on the left or top edge, negative when it is on the right or bottom edge.
         */
        int height;

        BubbleDrawable(@NonNull Context context, @Nullable AttributeSet attrs) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
            try {
                cornerRadius = ta.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleCornerRadius, context.getResources().getDimensionPixelOffset(R.dimen.bubble_corner_radius));
                indicatorHeight = ta.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleIndicatorHeight, context.getResources().getDimensionPixelOffset(R.dimen.bubble_arrow_height));
                indicatorOffset = ta.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleIndicatorOffset, 0);
                // With the default horizontal orientation, this default puts the pointer on the
                // right edge, centred vertically.
                gravity = ta.getInt(R.styleable.BubbleLayout_android_gravity, GravityCompat.END | Gravity.CENTER_VERTICAL);
                orientation = ta.getInt(R.styleable.BubbleLayout_android_orientation, LinearLayout.HORIZONTAL);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(ta.getColor(R.styleable.BubbleLayout_bubbleBackgroundColor, context.getResources().getColor(R.color.tip_background_color_red)));
            } finally {
                ta.recycle();
            }
        }

        /**
         * Invalidates only on a real change, so repeated calls with the same value cause no
         * redraw.
         */
        void setReverse(boolean reverse) {
            if (this.reverse != reverse) {
                this.reverse = reverse;
                invalidateSelf();
            }
        }

        /**
         * Reserves indicatorHeight on the pointer's side so child content does not overlap the
         * pointer, using the same side choice as draw; the two must stay in step. Example:
         * horizontal, gravity END, not reversed gives leftMargin 0 and rightMargin
         * indicatorHeight. In the vertical case every gravity except an unreversed TOP reserves
         * the bottom.
         */
        void applyMargins(ViewGroup.MarginLayoutParams lp) {
            if (orientation == LinearLayout.HORIZONTAL) {
                // HORIZONTAL_GRAVITY_MASK drops the relative-direction bit, so END reduces to
                // RIGHT and START to LEFT. The side is therefore chosen without regard to layout
                // direction.
                final int gravity = this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                if ((gravity == Gravity.RIGHT || gravity == GravityCompat.END) && !reverse) {
                    lp.leftMargin = 0;
                    lp.rightMargin = indicatorHeight;
                } else {
                    lp.leftMargin = indicatorHeight;
                    lp.rightMargin = 0;
                }
            } else {
                final int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (gravity != Gravity.TOP || reverse) {
                    lp.topMargin = 0;
                    lp.bottomMargin = indicatorHeight;
                } else {
                    lp.topMargin = indicatorHeight;
                    lp.bottomMargin = 0;
                }
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Geometry comes from getBounds, not the canvas size, and is recomputed on every draw.
            final int width = getBounds().width();
            final int height = getBounds().height();

            // Zero-size bounds draw nothing and leave the geometry fields as they were.
            if (width == 0 || height == 0) {
                return;
            }
            if (orientation == LinearLayout.HORIZONTAL) {
                final int gravity = this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                if ((gravity == Gravity.RIGHT || gravity == GravityCompat.END) && !reverse) {
                    layoutArrowRight(canvas);
                } else {
                    layoutArrowLeft(canvas);
                }
            } else {
                final int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (gravity != Gravity.TOP || reverse) {
                    layoutArrowBottom(canvas);
                } else {
                    layoutArrowTop(canvas);
                }
            }

            final int saveCount = canvas.save();
            // The layout methods compute from a (0,0) origin, so the canvas is shifted to the
            // bounds' top-left and restored afterwards.
            canvas.translate(getBounds().left, getBounds().top);
            draw(canvas, left, top, right, bottom, arrowX, arrowY);
            canvas.restoreToCount(saveCount);
        }

        /**
         * Tip on x=0 and rectangle starting at x=indicatorHeight. For TOP, with cornerRadius 8,
         * indicatorHeight 6 and offset 4, arrowY = max(4, 14) = 14, so the base spans y 8 to 20
         * and starts where the corner arc ends. For BOTTOM with height 100, arrowY = min(96, 86) =
         * 86. Every other vertical gravity centres the tip.
         */
        void layoutArrowLeft(Canvas canvas) {
            final int width = getBounds().width();
            final int height = getBounds().height();

            final float arrowX;
            final float arrowY;

            switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    arrowX = 0;
                    arrowY = Math.max(indicatorOffset, cornerRadius + indicatorHeight);
                    break;
                case Gravity.BOTTOM:
                    arrowX = 0;
                    arrowY = Math.min(height - indicatorOffset, height - (cornerRadius + indicatorHeight));
                    break;
                case Gravity.FILL_VERTICAL:
                case Gravity.CENTER_VERTICAL:
                case Gravity.CENTER:
                default:
                    arrowX = 0;
                    arrowY = (0 + height) * 0.5f;
                    break;
            }

            left = 0 + indicatorHeight;
            top = 0;
            right = width;
            bottom = height;
            this.arrowX = arrowX;
            this.arrowY = arrowY;
            this.height = indicatorHeight;
        }

        /**
         * Mirror of layoutArrowLeft: the tip sits on the right edge at x=width, and the rectangle
         * stops indicatorHeight short of it.
         */
        void layoutArrowRight(Canvas canvas) {
            final int width = getBounds().width();
            final int height = getBounds().height();

            final float arrowX;
            final float arrowY;

            switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    arrowX = width;
                    arrowY = Math.max(indicatorOffset, cornerRadius + indicatorHeight);
                    break;
                case Gravity.BOTTOM:
                    arrowX = width;
                    arrowY = Math.min(height - indicatorOffset, height - (cornerRadius + indicatorHeight));
                    break;
                case Gravity.FILL_VERTICAL:
                case Gravity.CENTER_VERTICAL:
                case Gravity.CENTER:
                default:
                    arrowX = width;
                    arrowY = (0 + height) * 0.5f;
                    break;
            }
            left = 0;
            top = 0;
            right = width - indicatorHeight;
            bottom = height;
            this.arrowX = arrowX;
            this.arrowY = arrowY;
            this.height = -indicatorHeight;
        }

        /**
         * Tip on y=0, rectangle starting indicatorHeight lower. The tip's x is clamped or centred
         * the same way the left and right layouts clamp y, but along the width.
         */
        void layoutArrowTop(Canvas canvas) {
            final int width = getBounds().width();
            final int height = getBounds().height();

            final float arrowX;
            final float arrowY;

            switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                case GravityCompat.START:
                    arrowX = Math.max(indicatorOffset, cornerRadius + indicatorHeight);
                    arrowY = 0;
                    break;
                case Gravity.RIGHT:
                case GravityCompat.END:
                    arrowX = Math.min(width - indicatorOffset, width - (cornerRadius + indicatorHeight));
                    arrowY = 0;
                    break;
                case Gravity.FILL_HORIZONTAL:
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.CENTER:
                default:
                    arrowX = (0 + width) * 0.5f;
                    arrowY = 0;
                    break;
            }
            left = 0;
            top = 0 + indicatorHeight;
            right = width;
            bottom = height;
            this.arrowX = arrowX;
            this.arrowY = arrowY;
            this.height = indicatorHeight;
        }

        void layoutArrowBottom(Canvas canvas) {
            final int width = getBounds().width();
            final int height = getBounds().height();

            final float arrowX;
            final float arrowY;

            switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                case GravityCompat.START:
                    arrowX = Math.max(indicatorOffset, cornerRadius + indicatorHeight);
                    arrowY = height;
                    break;
                case Gravity.RIGHT:
                case GravityCompat.END:
                    arrowX = Math.min(width - indicatorOffset, width - (cornerRadius + indicatorHeight));
                    arrowY = height;
                    break;
                case Gravity.FILL_HORIZONTAL:
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.CENTER:
                default:
                    arrowX = (0 + width) * 0.5f;
                    arrowY = height;
                    break;
            }
            left = 0;
            top = 0;
            right = width;
            bottom = height - indicatorHeight;
            this.arrowX = arrowX;
            this.arrowY = arrowY;
            this.height = -indicatorHeight;
        }

        /**
         * Builds a new Path on each draw: the rounded rectangle, then a triangle from the tip to
         * two base corners. Because |height| equals indicatorHeight, the base lies on the
         * rectangle's edge. For a left pointer, the tip at x=0 has its base at x=indicatorHeight,
         * which is the rectangle's left, so both shapes fill as one bubble.
         */
        private void draw(Canvas canvas, float left, float top, float right, float bottom, float arrowX, float arrowY) {
            final Path path = new Path();
            path.moveTo(0, 0);
            path.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW);
            path.moveTo(arrowX, arrowY);
            if (orientation == LinearLayout.HORIZONTAL) {
                path.lineTo(height + arrowX, arrowY - indicatorHeight);
                path.lineTo(height + arrowX, arrowY + indicatorHeight);
            } else {
                path.lineTo(arrowX - indicatorHeight, height + arrowY);
                path.lineTo(arrowX + indicatorHeight, height + arrowY);
            }
            path.lineTo(arrowX, arrowY);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter c) {
            mPaint.setColorFilter(c);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the area beside the pointer
            // stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
