/*
 * Reads the app's screen size once, on first companion access, and scales design values to the
 * actual screen width.
 */
package com.heytap.mid_kit.common.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import com.heytap.yoli.app_instance.AppContextHolder

class ScreenMetrics {
    companion object ScreenMetricsAccessor {
        val resources: Resources =
            AppContextHolder.getInstance().getAppContext().resources!!

        var dm: DisplayMetrics = resources.displayMetrics!!

        val screenWidth: Int = dm.widthPixels
        val screenHeight: Int = dm.heightPixels

        fun scaleByWidth(designWidth: Int, designValue: Int): Int {
            // Multiplies before dividing: width 1080, design 360, value 10 gives 30.
            return screenWidth * designValue / designWidth
        }
    }
}
