/*
 * A touch listener that returns false for every event, so it never consumes a touch and the view's
 * own handling still runs.
 */
package com.teldafen.mobile.heytap.publicchat

import android.view.MotionEvent
import android.view.View

internal object NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }
}
