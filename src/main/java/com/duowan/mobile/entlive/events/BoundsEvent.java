/*
 * Carries an int position, an optional Rect and a visibility flag, all final.
 */
package com.duowan.mobile.entlive.events;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public final class BoundsEvent {

    public final int position;

    public final @Nullable Rect bounds;
    public final boolean visible;


    /**
     * rc may be null, as the Nullable annotation allows, and is stored in bounds unchanged.
     */
    public BoundsEvent(int position, @Nullable Rect rc, boolean visible) {
        this.position = position;
        bounds = rc;
        this.visible = visible;
    }

}
