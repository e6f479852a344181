/*
 * Operations the card view forwards its styling calls to. Each takes the CardViewDelegate, so one
 * shared instance can serve every card, as CustomCardView's static IMPL does. initStatic runs once
 * from that static block, and initialize once per card before the other calls.
 */
package com.heytap.live.view.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import androidx.annotation.Nullable;

interface CardViewImpl {

    void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor,
                    float radius, float elevation, float maxElevation, int cardEdgeColor, int cardEdgeWidth, Rect cardAndViewEdgePadding, int shadowStartColor, int shadowEndColor);

    void initStatic();

    void onCompatPaddingChanged(CardViewDelegate cardView);

    void onPreventCornerOverlapChanged(CardViewDelegate cardView);

    void setCardBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color);

    ColorStateList getCardBackgroundColor(CardViewDelegate cardView);


    void setMaxShadowSize2(CardViewDelegate cardView, float size);

    void setShadowSize2(CardViewDelegate cardView, float size);

    void setCornerRadius2(CardViewDelegate cardView, float radius);

    /**
     * Recomputes the view's minimum size and padding from the current drawable; implementations
     * call it after geometry changes.
     */
    void updatePadding(CardViewDelegate cardView);

    float getMinWidth2(CardViewDelegate cardView);

    float getMinHeight2(CardViewDelegate cardView);

    float getCardElevation(CardViewDelegate cardView);

    float getMaxCardElevation(CardViewDelegate cardView);

    void updateEdgePadding(CardViewDelegate cardView);

    float getCornerRadius2(CardViewDelegate cardView);

    void setCardEdgeColor2(CardViewDelegate cardView, int color);

    void setCardEdgeWidth2(CardViewDelegate cardView, int width);

    void setShadowColors2(CardViewDelegate cardView, int startColor, int endColor);

    int[] getShadowColors2(CardViewDelegate cardView);
}
