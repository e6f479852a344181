package com.heytap.live.view

import android.view.View

/**
 * [View.OnTouchListener] simple holder wrapper from [PressScaleTouchListener]
 * */
object PressScaleHolder {
    /**
     * Mutable, so reassigning it changes the listener every later reader gets.
     */
    var touchListener: View.OnTouchListener = PressScaleTouchListener
}
