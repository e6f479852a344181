/*
 * Pairs a landscape flag with a RelativeLayout.LayoutParams object. The params are held by
 * reference, so later edits to them are visible to anyone reading this event.
 */
package com.duowan.mobile.entlive.events;

import android.widget.RelativeLayout;

public final class LayoutParamsEvent {
    public final boolean mIsLandscape;
    public final RelativeLayout.LayoutParams layoutParams;

    public LayoutParamsEvent(boolean isLandscape, RelativeLayout.LayoutParams layoutParams) {
        mIsLandscape = isLandscape;
        this.layoutParams = layoutParams;
    }
}
