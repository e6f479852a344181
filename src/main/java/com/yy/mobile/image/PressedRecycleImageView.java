/*
 * Tints the image dark while the view is pressed, by setting or clearing a color filter each time
 * the drawable state changes.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

/**
 * A RecycleImageView that dims its image while it is pressed, so a tap shows.
 */
public class PressedRecycleImageView extends RecycleImageView {

    /**
     * About a quarter-opaque black; SRC_ATOP draws it only over the image's own opaque pixels, so
     * transparent areas stay clear.
     */
    private static final int PRESSED_MASK = Color.argb(0x40, 0, 0, 0);

    public PressedRecycleImageView(Context context) {
        super(context);
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(PRESSED_MASK, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Removes any color filter on this view, including one set elsewhere.
            clearColorFilter();
        }
    }
}
