package com.heytap.live.view.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;

/**
 * A FrameLayout with a rounded corner background and shadow.
 */
public class CustomCardView extends FrameLayout {

    /**
     * Marks a color or padding value that is not set
     */
    public static final int INVALID_VALUE = 0x80000000;

    /**
     * This is read at index 0 to get the theme's colorBackground when no card color is given.
     */
    private static final int[] COLOR_BACKGROUND_ATTR = {
            android.R.attr.colorBackground
    };

    /**
     * This single implementation is shared by every CustomCardView, so it holds no per-view state;
     * per-view state lives in the delegate's drawable.
     */
    private static final CardViewImpl IMPL;

    static {
        IMPL = new CardViewApi17Impl();
        // initStatic runs once per class load and installs the static round-rect drawing helper
        // before any card is created.
        IMPL.initStatic();
    }

    /**
     * Content padding is added on top of the shadow or edge padding in setShadowPadding.
     */
    final Rect mContentPadding = new Rect();
    private final Rect mCardAndViewEdgePadding = new Rect();
    /**
     * IMPL reaches this view only through this delegate.
     */
    private final CardViewDelegate mCardViewDelegate = new CardViewDelegate() {

        @Override
        public void setCardBackground(Drawable drawable) {
            // The drawable is stored before it is applied. IMPL reads it back through
            // getCardBackground and casts it to RoundRectDrawable.
            background = drawable;
            setBackgroundDrawable(drawable);
        }

        @Override
        public boolean getPreventCornerOverlap() {
            return CustomCardView.this.getPreventCornerOverlap();
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            int realPaddingLeft = resolveEdgePadding(left, mCardAndViewEdgePadding.left);
            int realPaddingRight = resolveEdgePadding(right, mCardAndViewEdgePadding.right);
            int realPaddingTop = resolveEdgePadding(top, mCardAndViewEdgePadding.top);
            int realPaddingBottom = resolveEdgePadding(bottom, mCardAndViewEdgePadding.bottom);
            // This calls super.setPadding because this class's setPadding is redirected to the
            // edge padding. Calling it here would re-enter updatePadding and recurse without end.
            CustomCardView.super.setPadding(
                    realPaddingLeft + mContentPadding.left,
                    realPaddingTop + mContentPadding.top,
                    realPaddingRight + mContentPadding.right,
                    realPaddingBottom + mContentPadding.bottom);
        }

        @Override
        public void setMinWidthHeightInternal(int width, int height) {
            // The computed minimum is applied only when it exceeds the user's minimum. The super
            // setter keeps it from being recorded as a user value.
            if (width > mUserSetMinWidth) {
                CustomCardView.super.setMinimumWidth(width);
            }
            if (height > mUserSetMinHeight) {
                CustomCardView.super.setMinimumHeight(height);
            }
        }


        private Drawable background;

        @Override
        public Drawable getCardBackground() {
            return background;
        }

        @Override
        public Rect getCardAndViewEdgePadding() {
            return mCardAndViewEdgePadding;
        }

        // an edge padding of Integer.MIN_VALUE means unset, so the shadow inset is used
        private int resolveEdgePadding(int shadowInset, int edgePadding) {
            if (edgePadding != Integer.MIN_VALUE) {
                return edgePadding;
            } else {
                return shadowInset;
            }
        }
    };
    /**
     * User minimums come from android:minWidth and android:minHeight, or from setMinimumWidth and
     * setMinimumHeight.
     */
    int mUserSetMinWidth;
    int mUserSetMinHeight;
    private boolean mCompatPadding;
    private boolean mPreventCornerOverlap;

    public CustomCardView(@NonNull Context context) {
        this(context, null);
    }

    public CustomCardView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        // The default style attribute lets a theme supply the card's appearance.
        this(context, attrs, R.attr.liveCustomCardViewStyle);
    }

    public CustomCardView(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView, defStyleAttr,
                R.style.CustomCardView);
        ColorStateList backgroundColor;
        if (a.hasValue(R.styleable.CustomCardView_cardBackgroundColor)) {
            backgroundColor = a.getColorStateList(R.styleable.CustomCardView_cardBackgroundColor);
        } else {
            // There isn't one set, so we'll compute one based on the theme
            TypedArray aa = getContext().obtainStyledAttributes(COLOR_BACKGROUND_ATTR);
            // A theme without colorBackground yields 0, whose brightness is 0, so the dark card
            // color is chosen.
            final int themeColorBackground = aa.getColor(0, 0);
            aa.recycle();
            // If the theme colorBackground is light, use our own light color, otherwise dark
            float[] hsv = new float[3];
            Color.colorToHSV(themeColorBackground, hsv);
            // hsv[2] is the brightness value from 0 to 1. Above 0.5 counts as a light theme.
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f
                    ? getResources().getColor(R.color.live_cardview_light_background)
                    : getResources().getColor(R.color.live_cardview_dark_background));
        }

        float radius = a.getDimension(R.styleable.CustomCardView_cardCornerRadius, 0);
        float elevation = a.getDimension(R.styleable.CustomCardView_cardElevation, 0);
        float maxElevation = a.getDimension(R.styleable.CustomCardView_cardMaxElevation, 0);
        mCompatPadding = a.getBoolean(R.styleable.CustomCardView_cardUseCompatPadding, false);
        mPreventCornerOverlap = a.getBoolean(R.styleable.CustomCardView_cardPreventCornerOverlap, true);
        int defaultPadding = a.getDimensionPixelSize(R.styleable.CustomCardView_contentPadding, 0);
        mContentPadding.left = a.getDimensionPixelSize(R.styleable.CustomCardView_contentPaddingLeft,
                defaultPadding);
        mContentPadding.top = a.getDimensionPixelSize(R.styleable.CustomCardView_contentPaddingTop,
                defaultPadding);
        mContentPadding.right = a.getDimensionPixelSize(R.styleable.CustomCardView_contentPaddingRight,
                defaultPadding);
        mContentPadding.bottom = a.getDimensionPixelSize(R.styleable.CustomCardView_contentPaddingBottom,
                defaultPadding);
        // The max elevation is raised to at least the elevation, so 8 with a max of 4 becomes 8
        // and 8.
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }

        mUserSetMinWidth = a.getDimensionPixelSize(R.styleable.CustomCardView_android_minWidth, 0);
        mUserSetMinHeight = a.getDimensionPixelSize(R.styleable.CustomCardView_android_minHeight, 0);

        // INVALID_VALUE marks an unset color, and -1 is the default edge width. Both are passed on
        // to the drawable as they are.
        int cardEdgeColor = a.getColor(R.styleable.CustomCardView_cardEdgeColor, CustomCardView.INVALID_VALUE);
        int cardEdgeWidth = a.getDimensionPixelSize(R.styleable.CustomCardView_cardEdgeWidth, -1);
        // Each side falls back to the all-sides value, and then to Integer.MIN_VALUE, which
        // resolveEdgePadding reads as unset and replaces with the shadow inset.
        int edgePadding = a.getDimensionPixelSize(R.styleable.CustomCardView_cardAndViewEdgePadding, Integer.MIN_VALUE);
        mCardAndViewEdgePadding.left = a.getDimensionPixelSize(R.styleable.CustomCardView_cardAndViewEdgePaddingLeft, edgePadding);
        mCardAndViewEdgePadding.top = a.getDimensionPixelSize(R.styleable.CustomCardView_cardAndViewEdgePaddingTop, edgePadding);
        mCardAndViewEdgePadding.right = a.getDimensionPixelSize(R.styleable.CustomCardView_cardAndViewEdgePaddingRight, edgePadding);
        mCardAndViewEdgePadding.bottom = a.getDimensionPixelSize(R.styleable.CustomCardView_cardAndViewEdgePaddingBottom, edgePadding);
        int shadowStartColor = a.getColor(R.styleable.CustomCardView_shadowStartColor, CustomCardView.INVALID_VALUE);
        int shadowEndColor = a.getColor(R.styleable.CustomCardView_shadowEndColor, CustomCardView.INVALID_VALUE);

        // The values have already been copied out of the TypedArray, so it can be recycled before
        // initialize.
        a.recycle();
        // This must run last, because initialize calls back into the delegate, which reads
        // mContentPadding, mUserSetMin* and mPreventCornerOverlap.
        IMPL.initialize(mCardViewDelegate, context, backgroundColor, radius,
                elevation, maxElevation, cardEdgeColor, cardEdgeWidth, mCardAndViewEdgePadding, shadowStartColor, shadowEndColor);

    }

    /**
     * Sets the start and end colors of the shadow.
     *
     * @param shadowStartColor The start color of the shadow which will be uses.
     * @param shadowEndColor   The end color of the shadow which will be uses.
     */
    public void setShadowColors(int shadowStartColor, int shadowEndColor) {
        IMPL.setShadowColors2(mCardViewDelegate, shadowStartColor, shadowEndColor);
    }

    /**
     * set the edge color of card background
     *
     * @param edgeColor  the color.
     */
    public void setCardEdgeColor(int edgeColor) {
        IMPL.setCardEdgeColor2(mCardViewDelegate, edgeColor);
    }

    /**
     * set the edge width of card background.
     *
     * @param edgeWidth  the edge width in pixel
     */
    public void setCardEdgeWidth(int edgeWidth) {
        IMPL.setCardEdgeWidth2(mCardViewDelegate, edgeWidth);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // View padding on this card is composed from the edge or shadow padding plus the content
        // padding. A padding set here therefore replaces the edge padding on every side.
        setCardAndViewEdgePadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        setCardAndViewEdgePaddingRelative(start, top, end, bottom);
    }

    /**
     * set the padding between card edge and card background.
     *
     * @param left   padding value for left
     * @param top    padding value for top
     * @param right  padding value for right
     * @param bottom padding value for bottom
     * @see {@link #setCardAndViewEdgePaddingRelative(int, int, int, int)}
     */
    public void setCardAndViewEdgePadding(int left, int top, int right, int bottom) {
        mCardAndViewEdgePadding.set(left, top, right, bottom);
        IMPL.updateEdgePadding(mCardViewDelegate);
    }

    /**
     * set the relative padding between card edge and card background.
     * works like {@link #setCardAndViewEdgePadding(int, int, int, int)}.
     * except those padding use {@code start},{@code end} for left and right value.
     * according this view's layout direction to change those value for real value
     * used padding
     *
     * @param start  padding value for left
     * @param top    padding value for top
     * @param end    padding value for right
     * @param bottom padding value for bottom
     * @see {@link #setCardAndViewEdgePadding(int, int, int, int)}
     */

    public void setCardAndViewEdgePaddingRelative(int start, int top, int end, int bottom) {
        // In RTL the start and end values are swapped, so start lands on the right edge.
        if (getLayoutDirection() != LAYOUT_DIRECTION_RTL) {
            mCardAndViewEdgePadding.set(start, top, end, bottom);
        } else {
            mCardAndViewEdgePadding.set(end, top, start, bottom);
        }
        IMPL.updateEdgePadding(mCardViewDelegate);
    }

    /**
     * Returns the shadow colors.
     *
     * @return the shadow colors
     * @see {@link #setShadowColors(int, int)}
     */
    public int[] getShadowColors() {
        return IMPL.getShadowColors2(mCardViewDelegate);
    }

    /**
     * Returns the value of <code>cardUseCompatPadding</code>.
     *
     * @return the value of <code>cardUseCompatPadding</code>
     */
    public boolean getUseCompatPadding() {
        return mCompatPadding;
    }

    /**
     * Updates the value of <code>cardUseCompatPadding</code>.
     *
     * @param useCompatPadding the new value of <code>cardUseCompatPadding</code>
     */
    public void setUseCompatPadding(boolean useCompatPadding) {
        // IMPL is notified only when the value changes.
        if (mCompatPadding != useCompatPadding) {
            mCompatPadding = useCompatPadding;
            IMPL.onCompatPaddingChanged(mCardViewDelegate);
        }
    }

    /**
     * Updates the padding Rect of the card with the given values.
     * <p>
     * You can call {@link #getContentPaddingLeft()}}, {@link #getContentPaddingTop()},
     * {@link #getContentPaddingRight()} and {@link #getContentPaddingBottom()} to read the values.
     *
     * @param left   The left padding to be set
     * @param top    The top padding to be set
     * @param right  The right padding to be set
     * @param bottom The bottom padding to be set
     * @see #getContentPaddingRight()
     * @see #getContentPaddingLeft()
     * @see #getContentPaddingTop()
     * @see #getContentPaddingBottom()
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        mContentPadding.set(left, top, right, bottom);
        // This recomputes the view padding as shadow or edge padding plus the new content padding.
        IMPL.updatePadding(mCardViewDelegate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int minWidth;
        int minHeight;
        // For EXACTLY and AT_MOST the size is raised to the drawable's minimum and the mode is
        // kept. For example, AT_MOST 20 with a minimum of 31.5 becomes AT_MOST 32. UNSPECIFIED
        // passes through unchanged.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                final int minWidthDefault = (int) Math.ceil(IMPL.getMinWidth2(mCardViewDelegate));
                minWidth = MeasureSpec.makeMeasureSpec(
                        Math.max(minWidthDefault, MeasureSpec.getSize(widthMeasureSpec)), widthMode);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                minWidth = widthMeasureSpec;
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                final int minHeightDefault = (int) Math.ceil(IMPL.getMinHeight2(mCardViewDelegate));
                minHeight = MeasureSpec.makeMeasureSpec(
                        Math.max(minHeightDefault, MeasureSpec.getSize(heightMeasureSpec)), heightMode);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                minHeight = heightMeasureSpec;
                break;
        }
        super.onMeasure(minWidth, minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        // The value is recorded so that setMinWidthHeightInternal never lowers the minimum below
        // it.
        mUserSetMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        mUserSetMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    /**
     * Sets the backgroud color for the CardView.
     *
     * @param color The new color int.
     * @see #getCardBackgroundColor()
     * @see #setCardBackgroundColor(ColorStateList)
     * @attr ref R.styleable#CustomCardView_cardBackgroundColor
     */
    public void setCardBackgroundColor(@ColorInt int color) {
        // The single color is used for every state.
        IMPL.setCardBackgroundColor(mCardViewDelegate, ColorStateList.valueOf(color));
    }

    /**
     * Sets the backgroud color for the CardView.
     *
     * @param color The new ColorStateList for the background.
     * @see #getCardBackgroundColor()
     * @see #setCardBackgroundColor(int)
     * @attr ref R.styleable#CustomCardView_cardBackgroundColor
     */
    public void setCardBackgroundColor(@Nullable ColorStateList color) {
        IMPL.setCardBackgroundColor(mCardViewDelegate, color);
    }

    /**
     * Returns the background color state list of the CardView.
     *
     * @return The background color state list of the CardView.
     * @see #setCardBackgroundColor(int)
     * @see #setCardBackgroundColor(ColorStateList)
     */
    @NonNull
    public ColorStateList getCardBackgroundColor() {
        return IMPL.getCardBackgroundColor(mCardViewDelegate);
    }

    /**
     * Returns the left padding of the CardView.
     *
     * @return the left padding of the CardView.
     * @see #getContentPaddingTop()
     * @see #getContentPaddingRight()
     * @see #getContentPaddingBottom()
     * @see #setContentPadding(int, int, int, int)
     */
    public int getContentPaddingLeft() {
        return mContentPadding.left;
    }

    /**
     * Returns the right padding of the CardView.
     *
     * @return the right padding of the CardView.
     * @see #getContentPaddingBottom()
     * @see #getContentPaddingLeft()
     * @see #getContentPaddingTop()
     * @see #setContentPadding(int, int, int, int)
     */
    public int getContentPaddingRight() {
        return mContentPadding.right;
    }

    /**
     * Returns the top padding of the CardView.
     *
     * @return the top padding of the CardView.
     * @see #getContentPaddingLeft()
     * @see #getContentPaddingRight()
     * @see #getContentPaddingBottom()
     * @see #setContentPadding(int, int, int, int)
     */
    public int getContentPaddingTop() {
        return mContentPadding.top;
    }

    /**
     * Returns the bottom padding of the CardView.
     *
     * @return the bottom padding of the CardView.
     * @see #getContentPaddingTop()
     * @see #getContentPaddingRight()
     * @see #getContentPaddingLeft()
     * @see #setContentPadding(int, int, int, int)
     */
    public int getContentPaddingBottom() {
        return mContentPadding.bottom;
    }

    /**
     * Sets the radius of the corners in pixels.
     *
     * @param radius The radius of the corners of the rectangle shaped card.
     * @attr ref R.styleable#CustomCardView_cardCornerRadius
     * @see #getRadius()
     * @see #setCardBackgroundColor(ColorStateList)
     */
    public void setRadius(float radius) {
        // Changing the radius also recomputes the padding and the minimum size.
        IMPL.setCornerRadius2(mCardViewDelegate, radius);
    }

    /**
     * Returns the corner radius of the CardView.
     *
     * @return Corner radius of the CardView
     * @see #setRadius(float)
     */
    public float getRadius() {
        return IMPL.getCornerRadius2(mCardViewDelegate);
    }

    /**
     * Sets the elevation of the CardView in pixels.
     *
     * @param elevation The elevation of the CardView
     * @attr ref R.styleable#CustomCardView_cardElevation
     * @see #getCardElevation()
     * @see #setMaxCardElevation(float)
     * @see #setContentPadding(int, int, int, int)
     */
    public void setCardElevation(float elevation) {
        // Unlike setMaxCardElevation, this does not recompute the padding or the minimum size.
        IMPL.setShadowSize2(mCardViewDelegate, elevation);
    }

    /**
     * Returns the elevation (shadow size) of the CardView.
     *
     * @return the elevation of the CardView
     */
    public float getCardElevation() {
        return IMPL.getCardElevation(mCardViewDelegate);
    }

    /**
     * Sets the max elevation of the CardView in pixels.
     *
     * @param maxElevation The max elevation of the CardView
     * @attr ref R.styleable#CustomCardView_cardMaxElevation
     * @see #setCardElevation(float)
     * @see #getMaxCardElevation()
     */
    public void setMaxCardElevation(float maxElevation) {
        // Changing the max elevation recomputes the padding and the minimum size.
        IMPL.setMaxShadowSize2(mCardViewDelegate, maxElevation);
    }

    /**
     * Returns the max elevation of the CardView.
     *
     * @return the max elevation value that was set.
     */
    public float getMaxCardElevation() {
        return IMPL.getMaxCardElevation(mCardViewDelegate);
    }

    /**
     * Returns whether CardView should add extra padding to content to avoid overlaps with rounded
     * corners.
     *
     * @return true if CardView prevents overlaps with rounded corners.
     * Default value is <code>true</code>.
     * @attr ref R.styleable#CustomCardView_cardPreventCornerOverlap
     * @see #setPreventCornerOverlap(boolean)
     */
    public boolean getPreventCornerOverlap() {
        return mPreventCornerOverlap;
    }

    /**
     * Sets whether CardView should add extra padding to content to avoid overlaps with rounded
     * corners.
     * <p>
     * Default value is <code>true</code>.
     *
     * @param preventCornerOverlap Whether CardView should add extra padding to content to avoid
     *                             overlaps with the CardView corners.
     * @attr ref R.styleable#CustomCardView_cardPreventCornerOverlap
     * @see #getPreventCornerOverlap()
     */
    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        // The padding is recomputed only when the value changes.
        if (preventCornerOverlap != mPreventCornerOverlap) {
            mPreventCornerOverlap = preventCornerOverlap;
            IMPL.onPreventCornerOverlapChanged(mCardViewDelegate);
        }
    }
}
