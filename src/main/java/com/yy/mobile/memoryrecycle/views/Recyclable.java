package com.yy.mobile.memoryrecycle.views;

import android.graphics.drawable.Drawable;

/**
 * A view whose background DrawableRecycler may release while it is hidden or detached, and load
 * again when it shows.
 */
public interface Recyclable {

    /**
     * Clears the background without reporting it to DrawableRecycler.
     */
    void setBackgroundToNull();

    /**
     * Returns the background without the DrawableRecycler hooks.
     */
    Drawable getBackgroundInner();

    boolean isAttachToWindow();

    /**
     * True when this view keeps its drawables and DrawableRecycler leaves it alone.
     */
    boolean closeAutoRecycleDrawables();
}
