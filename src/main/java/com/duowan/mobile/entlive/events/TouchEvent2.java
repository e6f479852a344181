/*
 * Holds a MotionEvent reference as passed, without obtaining a copy of it.
 */
package com.duowan.mobile.entlive.events;

import android.view.MotionEvent;

public final class TouchEvent2 {
    public final MotionEvent event;

    public TouchEvent2(MotionEvent event) {
        this.event = event;
    }
}
