/*
 * Wraps a single int position in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class PositionEvent2 {
    public final int mPosition;

    public PositionEvent2(int position) {
        mPosition = position;
    }
}
