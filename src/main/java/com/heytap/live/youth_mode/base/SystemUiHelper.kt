/*
 * Toggles the light status bar flag on a window decor view, picking the flag source by device
 * brand on first use and reusing it afterwards.
 */
package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

object SystemUiHelper {

    private val compat: BaseCompat by lazy {
        if ("OPPO" == Build.BRAND) OppoBaseCompat() else CompatApi23()
    }

    @JvmStatic
    fun setDarkStatusBar(decor: View, dark: Boolean) {
        val now = decor.getSystemUiVisibility()
        val flag = compat.getInvertFlag()
        // Returns early when the flag bit already matches the request: dark needs it cleared,
        // light needs it set.
        if (dark == ((now and flag) == 0)) {
            return
        }
        if (dark) {
            decor.setSystemUiVisibility(now and flag.inv())
        } else {
            decor.setSystemUiVisibility(now or flag)
        }
    }
}
