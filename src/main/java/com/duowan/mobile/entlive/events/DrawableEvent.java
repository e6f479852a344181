/*
 * Wraps a single Drawable reference in a final public field, with no null check.
 */
package com.duowan.mobile.entlive.events;

import android.graphics.drawable.Drawable;

public final class DrawableEvent {
    public final Drawable mDrawable;

    public DrawableEvent(Drawable drawable) {
        mDrawable = drawable;
    }
}
