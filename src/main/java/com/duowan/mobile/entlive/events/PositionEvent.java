/*
 * Carries one int position in a final public field, with no bounds check.
 */
package com.duowan.mobile.entlive.events;

public final class PositionEvent {
    public final int mPosition;

    public PositionEvent(int position) {
        mPosition = position;
    }
}
