/*
 * Lets CardViewImpl read and set a card's background, padding and minimum size; CustomCardView
 * supplies it as an inner object.
 */
package com.heytap.live.view.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

interface CardViewDelegate {
    void setCardBackground(Drawable drawable);

    boolean getPreventCornerOverlap();

    void setShadowPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    void setMinWidthHeightInternal(int width, int height);

    Drawable getCardBackground();

    Rect getCardAndViewEdgePadding();
}
