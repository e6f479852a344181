/*
 * Keeps all card state in the RoundRectDrawable set as the view's background and reads it back
 * through CardViewDelegate on every call, so this class holds no per-card fields. initialize
 * builds and attaches the drawable; setters then forward to it. Those that change corner radius,
 * maximum shadow size, corner-overlap padding or edge padding follow up with updatePadding to push
 * a new minimum size and padding to the view. Methods that read the drawable need initialize to
 * have run first.
 */
package com.heytap.live.view.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import androidx.annotation.Nullable;

class CardViewBaseImpl implements CardViewImpl {


    @Override
    public void initialize(CardViewDelegate cardView, Context context,
                           ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation
            , int cardEdgeColor, int cardEdgeWidth, Rect cardAndViewEdgePadding, int shadowStartColor, int shadowEndColor) {
        final RoundRectDrawable rroundRectDrawable = createBackground(context, backgroundColor, radius,
                elevation, maxElevation, cardEdgeColor, cardEdgeWidth, cardAndViewEdgePadding, shadowStartColor, shadowEndColor);
        // The flag is set before attaching so the first updatePadding already counts corner
        // padding.
        rroundRectDrawable.setAddPaddingForCorners(cardView.getPreventCornerOverlap());
        cardView.setCardBackground(rroundRectDrawable);
        // Must follow setCardBackground, since updatePadding reads the drawable back through
        // getCardBackground.
        updatePadding(cardView);
    }

    private RoundRectDrawable createBackground(Context context,
                                               ColorStateList backgroundColor, float radius, float elevation,
                                               float maxElevation, int cardEdgeColor, int cardEdgeWidth, Rect cardAndViewEdgePadding, int shadowStartColor, int shadowEndColor) {
        return new RoundRectDrawable(context.getResources(), backgroundColor,
                radius, elevation, maxElevation, cardEdgeColor, cardEdgeWidth, cardAndViewEdgePadding, shadowStartColor, shadowEndColor);
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
    }

    @Override
    public void updatePadding(CardViewDelegate cardView) {
        Rect shadowPadding = new Rect();
        // The drawable fills the rect with its shadow and corner insets; CustomCardView's delegate
        // then swaps in any side that has an edge padding and adds content padding.
        getRoundRectDrawable(cardView).getMaxShadowAndCornerPadding(shadowPadding);
        // Rounded up, so a minimum of 40.2 becomes 41; the delegate applies it only when larger
        // than the user's own minimum.
        cardView.setMinWidthHeightInternal((int) Math.ceil(getMinWidth2(cardView)),
                (int) Math.ceil(getMinHeight2(cardView)));
        cardView.setShadowPadding(shadowPadding.left, shadowPadding.top,
                shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        getRoundRectDrawable(cardView).setAddPaddingForCorners(cardView.getPreventCornerOverlap());
        updatePadding(cardView);
    }

    @Override
    public void setCardBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color) {
        getRoundRectDrawable(cardView).setColor(color);
    }


    @Override
    public ColorStateList getCardBackgroundColor(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getColor();
    }

    @Override
    public void updateEdgePadding(CardViewDelegate cardView) {
        getRoundRectDrawable(cardView).setCardAndViewEdgePadding(cardView.getCardAndViewEdgePadding());
        updatePadding(cardView);
    }


    @Override
    public void setShadowColors2(CardViewDelegate cardView, int shadowStartColor, int shadowEndColor) {
        // Color, edge and shadow color setters change only drawing, so padding is left as is.
        getRoundRectDrawable(cardView).setShadowColors(shadowStartColor, shadowEndColor);
    }

    @Override
    public int[] getShadowColors2(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getShadowColors();
    }

    @Override
    public void setCardEdgeColor2(CardViewDelegate cardView, int color) {
        getRoundRectDrawable(cardView).setCardEdgeColor(color);
    }

    @Override
    public void setCardEdgeWidth2(CardViewDelegate cardView, int width) {
        getRoundRectDrawable(cardView).setCardEdgeWidth(width);
    }

    @Override
    public void setCornerRadius2(CardViewDelegate cardView, float radius) {
        getRoundRectDrawable(cardView).setCornerRadius(radius);
        updatePadding(cardView);
    }

    @Override
    public float getCornerRadius2(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getCornerRadius();
    }

    @Override
    public void setShadowSize2(CardViewDelegate cardView, float size) {
        // Unlike setMaxShadowSize2, this leaves padding and minimum size unchanged.
        getRoundRectDrawable(cardView).setShadowSize(size);
    }

    @Override
    public float getCardElevation(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getShadowSize();
    }

    @Override
    public void setMaxShadowSize2(CardViewDelegate cardView, float size) {
        getRoundRectDrawable(cardView).setMaxShadowSize(size);
        updatePadding(cardView);
    }

    @Override
    public float getMaxCardElevation(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getMaxShadowSize();
    }

    @Override
    public float getMinWidth2(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getMinWidth();
    }

    @Override
    public float getMinHeight2(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getMinHeight();
    }

    @Override
    public void initStatic() { }

    private RoundRectDrawable getRoundRectDrawable(CardViewDelegate cardView) {
        // A background that is not a RoundRectDrawable throws ClassCastException; before
        // initialize the delegate returns null.
        return ((RoundRectDrawable) cardView.getCardBackground());
    }
}
