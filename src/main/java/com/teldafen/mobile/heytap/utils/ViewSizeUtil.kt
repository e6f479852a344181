/*
 * Turns a fixed dp size into pixels using the system display density, not the view's own context.
 */
package com.teldafen.mobile.heytap.utils

import android.content.res.Resources
import android.view.View

object ViewSizeUtil {
    // Resizes the view to a 32dp square
    fun setDefaultSize(view: View?) {
        view?.let {
            val lp = view.layoutParams
            val size = 32f
            // Example: a density of 2.75 gives 88.0, which becomes 88 px; any fraction is
            // truncated.
            lp.width = (size * Resources.getSystem().displayMetrics.density).toInt()
            lp.height = (size * Resources.getSystem().displayMetrics.density).toInt()
            view.layoutParams = lp
        }
    }
}
