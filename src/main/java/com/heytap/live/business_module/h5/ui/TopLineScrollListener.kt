/*
 * Shows the top line once the watched view scrolls down from the top, and hides it again when
 * vertical scroll returns to zero.
 */
package com.heytap.live.business_module.h5.ui

import android.view.View

internal class TopLineScrollListener constructor(internal val topLine: View) :
    View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (scrollY != 0) {
            topLine.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the line's layout space, so content does not shift when it toggles.
            topLine.visibility = View.INVISIBLE
        }
    }
}
