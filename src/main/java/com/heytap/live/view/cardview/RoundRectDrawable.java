/*
 * Draws a card background with its shadow inside the drawable's bounds. Setters and the
 * constructor only record sizes and colours and raise mDirty. On the next draw, buildComponents
 * places the card rectangle and rebuilds the corner path and gradients. draw then paints the
 * shadow shifted down, the fill, and an optional edge stroke. getPadding reports the same shadow
 * insets that buildComponents leaves around the card.
 */
package com.heytap.live.view.cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Card background: a rounded rectangle filled with the card colour, an optional edge line, and a
 * shadow around it that fades from the start to the end shadow colour. The shadow lies inside the
 * bounds, and {@link #getMaxShadowAndCornerPadding(Rect)} tells the card how far to pad its
 * content so nothing draws over it. A side of the card-and-view edge padding other than
 * Integer.MIN_VALUE replaces the shadow inset on that side.
 */
class RoundRectDrawable extends Drawable {
    /** Shadows are drawn 1.5 times as deep below the card as on its other sides. */
    private static final float SHADOW_MULTIPLIER = 1.5f;
    /**
     * (1 - COS_45) * radius is the gap between a rounded corner's arc and the square corner along
     * the diagonal; for radius 10 it is about 2.93.
     */
    private static final float COS_45 = (float) Math.cos(Math.toRadians(45));
    private static final int DEFAULT_SHADOW_START_COLOR = 0x37000000;
    private static final int DEFAULT_SHADOW_END_COLOR = 0x03000000;

    /**
     * Draws the fill and the edge; CardViewApi17Impl.initStatic installs it for every drawable.
     */
    static RoundRectHelper sRoundRectHelper;

    /**
     * draw passes the fill to drawRoundRect and the stroke to drawEdgeRoundRect, with the stroke
     * rectangle already inset by half the stroke width.
     */
    interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);

        void drawEdgeRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    /**
     * Screen density rounded to whole pixels and added to every drawn shadow depth; density 2.75
     * gives 3.
     */
    private final int mInsetShadow;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mEdgeShadowPaint;
    private final RectF mCardBounds = new RectF();
    /**
     * Integer.MIN_VALUE on a side means unset, and resolve() then falls back to the shadow inset.
     */
    private final Rect mCardAndViewEdgePadding = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE,
            Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ColorStateList mBackground;
    private float mCornerRadius;
    private Path mCornerShadowPath;
    private float mShadowSize;
    /**
     * Starts at -1 so the first setShadowSize never matches its unchanged check, since sizes are
     * at least 0 after toEven.
     */
    private float mRawShadowSize = -1;
    private float mMaxShadowSize;
    private float mRawMaxShadowSize;
    private int mShadowStartColor;
    private int mShadowEndColor;
    private int mCardEdgeColor;
    private int mCardEdgeWidth;
    /**
     * Raised by every change to bounds, sizes, state colour or shadow colours; draw rebuilds the
     * geometry once and clears it.
     */
    private boolean mDirty = true;
    private boolean mAddPaddingForCorners = true;

    RoundRectDrawable(Resources resources, ColorStateList backgroundColor, float radius,
                      float shadowSize, float maxShadowSize, int cardEdgeColor, int cardEdgeWidth,
                      Rect cardAndViewEdgePadding, int shadowStartColor, int shadowEndColor) {
        mInsetShadow = Math.round(resources.getDisplayMetrics().density);
        mShadowStartColor = shadowStartColor == CustomCardView.INVALID_VALUE
                ? DEFAULT_SHADOW_START_COLOR : shadowStartColor;
        mShadowEndColor = shadowEndColor == CustomCardView.INVALID_VALUE
                ? DEFAULT_SHADOW_END_COLOR : shadowEndColor;
        setBackground(backgroundColor);
        mCornerShadowPaint.setStyle(Paint.Style.FILL);
        // Rounded half up to whole pixels: 7.5 gives 8, 7.4 gives 7.
        mCornerRadius = (int) (radius + .5f);
        // Copied after FILL is set, so the edge-strip paint shares that style and the dither flag
        // but draws without anti-aliasing.
        mEdgeShadowPaint = new Paint(mCornerShadowPaint);
        mEdgeShadowPaint.setAntiAlias(false);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mCardEdgeColor = cardEdgeColor;
        mCardEdgeWidth = cardEdgeWidth;
        if (cardAndViewEdgePadding != null) {
            mCardAndViewEdgePadding.set(cardAndViewEdgePadding);
        }
        // Called last because the drawn depth it computes uses mInsetShadow.
        setShadowSize(shadowSize, maxShadowSize);
    }

    private void setBackground(ColorStateList color) {
        // A null list becomes one holding colour 0, fully transparent, so later lookups need no
        // null check.
        mBackground = color == null ? ColorStateList.valueOf(0) : color;
        mPaint.setColor(mBackground.getColorForState(getState(), mBackground.getDefaultColor()));
    }

    /** Shadow sizes are kept even in whole pixels so the shadow halves line up. */
    private int toEven(float value) {
        // Rounds half up, then drops odd results by one: 5.4 gives 4, 6.6 gives 6. Negative sizes
        // are rejected before this is reached.
        int i = (int) (value + .5f);
        if (i % 2 == 1) {
            return i - 1;
        }
        return i;
    }

    /**
     * Only the reported padding reads this flag; the card bounds do not, so the geometry is not
     * marked dirty.
     */
    void setAddPaddingForCorners(boolean addPaddingForCorners) {
        mAddPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        mCornerShadowPaint.setAlpha(alpha);
        mEdgeShadowPaint.setAlpha(alpha);
        mEdgePaint.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mDirty = true;
    }

    private void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0f || maxShadowSize < 0f) {
            throw new IllegalArgumentException("invalid shadow size");
        }
        shadowSize = toEven(shadowSize);
        maxShadowSize = toEven(maxShadowSize);
        if (shadowSize > maxShadowSize) {
            shadowSize = maxShadowSize;
        }
        if (mRawShadowSize == shadowSize && mRawMaxShadowSize == maxShadowSize) {
            return;
        }
        mRawShadowSize = shadowSize;
        mRawMaxShadowSize = maxShadowSize;
        // With a shadow of 4 and an inset of 3 this gives (int)(6 + 3 + 0.5) = 9 px of drawn
        // depth.
        mShadowSize = (int) (shadowSize * SHADOW_MULTIPLIER + mInsetShadow + .5f);
        mMaxShadowSize = maxShadowSize + mInsetShadow;
        mDirty = true;
        invalidateSelf();
    }

    /** Vertical inset the shadow needs: deeper below, and more when corners need room. */
    private float verticalPadding(float maxShadowSize) {
        if (mAddPaddingForCorners) {
            // With a max shadow of 8 and radius 10: 12 + 2.93 = 14.93, which
            // getMaxShadowAndCornerPadding rounds up to 15. The horizontal side gives 10.93,
            // rounded up to 11.
            return maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * mCornerRadius;
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    private float horizontalPadding(float maxShadowSize) {
        if (mAddPaddingForCorners) {
            return maxShadowSize + (1 - COS_45) * mCornerRadius;
        }
        return maxShadowSize;
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Returning true makes the view apply these insets as its padding.
        getMaxShadowAndCornerPadding(padding);
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int newColor = mBackground.getColorForState(stateSet, mBackground.getDefaultColor());
        // An unchanged fill colour returns false, so no redraw is requested.
        if (mPaint.getColor() == newColor) {
            return false;
        }
        mPaint.setColor(newColor);
        mDirty = true;
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        // A state list that varies by state makes the view send state changes to onStateChange.
        return (mBackground != null && mBackground.isStateful()) || super.isStateful();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    void setCornerRadius(float radius) {
        if (radius < 0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        radius = (int) (radius + .5f);
        if (mCornerRadius == radius) {
            return;
        }
        mCornerRadius = radius;
        mDirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Rebuilt lazily, so many setter calls in a row cost one rebuild.
        if (mDirty) {
            buildComponents(getBounds());
            mDirty = false;
        }
        // The shadow is drawn half the raw shadow size lower, so more of it shows below the card;
        // a raw size of 4 moves it 2 px. The canvas is moved back before the fill.
        canvas.translate(0, mRawShadowSize / 2);
        drawShadow(canvas);
        canvas.translate(0, -mRawShadowSize / 2);
        if (sRoundRectHelper != null) {
            sRoundRectHelper.drawRoundRect(canvas, mCardBounds, mCornerRadius, mPaint);
        } else {
            canvas.drawRoundRect(mCardBounds, mCornerRadius, mCornerRadius, mPaint);
        }
        // The edge is drawn only when its colour is not the INVALID_VALUE marker and its width is
        // positive.
        if (mCardEdgeColor != CustomCardView.INVALID_VALUE && mCardEdgeWidth > 0) {
            mEdgePaint.setColor(mCardEdgeColor);
            mEdgePaint.setStrokeWidth(mCardEdgeWidth);
            // The line is drawn inside the card outline.
            float half = mCardEdgeWidth / 2f;
            RectF edgeBounds = new RectF(mCardBounds.left + half, mCardBounds.top + half,
                    mCardBounds.right - half, mCardBounds.bottom - half);
            // Width 4 and radius 10 give an edge radius of 8 on a rectangle inset 2 px per side,
            // so the stroke's outer side meets the card outline.
            float edgeRadius = Math.max(0f, mCornerRadius - half);
            if (sRoundRectHelper != null) {
                sRoundRectHelper.drawEdgeRoundRect(canvas, edgeBounds, edgeRadius, mEdgePaint);
            } else {
                canvas.drawRoundRect(edgeBounds, edgeRadius, edgeRadius, mEdgePaint);
            }
        }
    }

    private void drawShadow(Canvas canvas) {
        if (mShadowSize <= 0f) {
            return;
        }
        // In each rotated corner frame the edge strip spans from -radius - shadow to -radius, the
        // band just outside the card's side.
        final float edgeShadowTop = -mCornerRadius - mShadowSize;
        // Corner centres sit this far in from the card's corners; radius 10, inset 3 and a raw
        // shadow of 4 give 15.
        final float inset = mCornerRadius + mInsetShadow + mRawShadowSize / 2;
        // When the card is too small to leave a gap between two corners, that pair of edge strips
        // is skipped.
        final boolean drawHorizontalEdges = mCardBounds.width() - 2 * inset > 0;
        final boolean drawVerticalEdges = mCardBounds.height() - 2 * inset > 0;
        // Four corners, each rotated a quarter turn from the one before, with the straight edge
        // shadow between them.
        float[][] corners = {
                {mCardBounds.left + inset, mCardBounds.top + inset, 0f, mCardBounds.width()},
                {mCardBounds.right - inset, mCardBounds.bottom - inset, 180f, mCardBounds.width()},
                {mCardBounds.left + inset, mCardBounds.bottom - inset, 270f, mCardBounds.height()},
                {mCardBounds.right - inset, mCardBounds.top + inset, 90f, mCardBounds.height()},
        };
        // Each pass saves the canvas, moves to a corner centre and rotates the top-left corner
        // path to face that corner. It then draws the strip along the following side and restores.
        // The first two entries run along the width, the last two along the height.
        for (int i = 0; i < corners.length; i++) {
            float[] c = corners[i];
            int saved = canvas.save();
            canvas.translate(c[0], c[1]);
            canvas.rotate(c[2]);
            canvas.drawPath(mCornerShadowPath, mCornerShadowPaint);
            boolean drawEdge = i < 2 ? drawHorizontalEdges : drawVerticalEdges;
            if (drawEdge) {
                // The strip length is the side minus both corners; a width of 100 with an inset of
                // 15 gives 70.
                canvas.drawRect(0, edgeShadowTop, c[3] - 2 * inset, -mCornerRadius,
                        mEdgeShadowPaint);
            }
            canvas.restoreToCount(saved);
        }
    }

    /**
     * Builds a quarter ring around the origin in the top-left quadrant, between the card radius
     * and radius plus shadow. draw reuses it at all four corners by rotation.
     */
    private void buildShadowCorners() {
        RectF innerBounds = new RectF(-mCornerRadius, -mCornerRadius, mCornerRadius, mCornerRadius);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-mShadowSize, -mShadowSize);
        if (mCornerShadowPath == null) {
            mCornerShadowPath = new Path();
        } else {
            mCornerShadowPath.reset();
        }
        mCornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
        mCornerShadowPath.moveTo(-mCornerRadius, 0);
        mCornerShadowPath.rLineTo(-mShadowSize, 0);
        mCornerShadowPath.arcTo(outerBounds, 180f, 90f, false);
        mCornerShadowPath.arcTo(innerBounds, 270f, -90f, false);
        mCornerShadowPath.close();
        // The radial gradient holds the start colour up to the card radius, then fades to the end
        // colour at the outer edge; radius 10 and shadow 9 put that point at 10/19, about 0.53.
        float startRatio = mCornerRadius / (mCornerRadius + mShadowSize);
        mCornerShadowPaint.setShader(new RadialGradient(0, 0, mCornerRadius + mShadowSize,
                new int[]{mShadowStartColor, mShadowStartColor, mShadowEndColor},
                new float[]{0f, startRatio, 1f}, Shader.TileMode.CLAMP));
        // The gradient runs from -r + s to -r - s, so its 0.5 stop falls at -r, the card edge. The
        // strip therefore fades from that edge outward, matching the corner gradient.
        mEdgeShadowPaint.setShader(new LinearGradient(0, -mCornerRadius + mShadowSize, 0,
                -mCornerRadius - mShadowSize,
                new int[]{mShadowStartColor, mShadowStartColor, mShadowEndColor},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
        mEdgeShadowPaint.setAntiAlias(false);
    }

    /**
     * Bounds of 0,0,200,100 with a raw max shadow of 8 and no edge padding give a card of
     * 8,12,192,88.
     */
    private void buildComponents(Rect bounds) {
        // The card sits inside the bounds, leaving room for the deepest shadow; a set edge padding
        // overrides that room on its side.
        final float verticalOffset = mRawMaxShadowSize * SHADOW_MULTIPLIER;
        mCardBounds.set(
                bounds.left + resolve(mCardAndViewEdgePadding.left, mRawMaxShadowSize),
                bounds.top + resolve(mCardAndViewEdgePadding.top, verticalOffset),
                bounds.right - resolve(mCardAndViewEdgePadding.right, mRawMaxShadowSize),
                bounds.bottom - resolve(mCardAndViewEdgePadding.bottom, verticalOffset));
        buildShadowCorners();
    }

    private static float resolve(int edgePadding, float shadowInset) {
        return edgePadding != Integer.MIN_VALUE ? edgePadding : shadowInset;
    }

    float getCornerRadius() {
        return mCornerRadius;
    }

    void getMaxShadowAndCornerPadding(Rect into) {
        // Rounded up so the content is never padded less than the shadow needs.
        int vOffset = (int) Math.ceil(verticalPadding(mRawMaxShadowSize));
        int hOffset = (int) Math.ceil(horizontalPadding(mRawMaxShadowSize));
        into.set(hOffset, vOffset, hOffset, vOffset);
    }

    void setShadowSize(float size) {
        setShadowSize(size, mRawMaxShadowSize);
    }

    void setMaxShadowSize(float size) {
        // A new max below the current shadow size clamps the shadow down to it in setShadowSize.
        setShadowSize(mRawShadowSize, size);
    }

    float getShadowSize() {
        return mRawShadowSize;
    }

    float getMaxShadowSize() {
        return mRawMaxShadowSize;
    }

    float getMinWidth() {
        // The smallest width that still fits two corners: raw max 8, radius 10 and inset 3 give 2
        // * 17 + 22 = 56.
        final float content = 2 * Math.max(mRawMaxShadowSize, mCornerRadius + mInsetShadow
                + mRawMaxShadowSize / 2);
        return content + (mRawMaxShadowSize + mInsetShadow) * 2;
    }

    float getMinHeight() {
        // With the same values, the deeper lower shadow gives 2 * 19 + 30 = 68.
        final float content = 2 * Math.max(mRawMaxShadowSize, mCornerRadius + mInsetShadow
                + mRawMaxShadowSize * SHADOW_MULTIPLIER / 2);
        return content + (mRawMaxShadowSize * SHADOW_MULTIPLIER + mInsetShadow) * 2;
    }

    void setColor(@Nullable ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    ColorStateList getColor() {
        return mBackground;
    }

    void setCardAndViewEdgePadding(Rect padding) {
        // Copied into this drawable's own rectangle; the card bounds are rebuilt because they
        // depend on it.
        mCardAndViewEdgePadding.set(padding);
        mDirty = true;
        invalidateSelf();
    }

    void setShadowColors(int shadowStartColor, int shadowEndColor) {
        mShadowStartColor = shadowStartColor;
        mShadowEndColor = shadowEndColor;
        // The gradients hold the colours, so they are rebuilt on the next draw.
        mDirty = true;
        invalidateSelf();
    }

    int[] getShadowColors() {
        // A new array on each call, so callers can keep or change it freely.
        return new int[]{mShadowStartColor, mShadowEndColor};
    }

    void setCardEdgeColor(int color) {
        mCardEdgeColor = color;
        // No rebuild is needed because draw sets the edge paint's colour and width each time.
        invalidateSelf();
    }

    void setCardEdgeWidth(int width) {
        mCardEdgeWidth = width;
        invalidateSelf();
    }
}
