/*
 * Carries one int left-margin value in a final public field, with no range check.
 */
package com.duowan.mobile.entlive.events;

public final class MarginLeftEvent {
    public final int mMarginLeft;

    public MarginLeftEvent(int marginLeft) {
        mMarginLeft = marginLeft;
    }
}
