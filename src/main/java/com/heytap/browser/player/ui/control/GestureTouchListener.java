/*
 * Forwards each touch event a view receives to a GestureDetector built around the given listener,
 * so that listener gets tap, scroll, fling and long-press callbacks, and onTouch returns whether
 * the detector consumed the event.
 */
package com.heytap.browser.player.ui.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    private GestureDetector mListener;

    public GestureTouchListener(Context context, GestureDetector.OnGestureListener onGestureListener) {
        mListener = new GestureDetector(context, onGestureListener);
        // Double-tap callbacks arrive only if the listener also implements OnDoubleTapListener.
        if (onGestureListener instanceof GestureDetector.OnDoubleTapListener) {
            mListener.setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) onGestureListener);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        GestureDetector gestureDetector = this.mListener;
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
