/*
 * Carries one visibility boolean, mIsVisible, fixed at construction.
 */
package com.duowan.mobile.entlive.events;

public final class VisibilityEvent {
    public final boolean mIsVisible;

    public VisibilityEvent(boolean isVisible) {
        mIsVisible = isVisible;
    }
}
