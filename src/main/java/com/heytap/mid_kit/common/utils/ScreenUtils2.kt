/*
 * Reads the app's display size once, when the companion is first loaded, and scales item heights
 * to that stored screen width. The values are not read again afterwards.
 */
package com.heytap.mid_kit.common.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import com.heytap.yoli.app_instance.AppContextHolder

class ScreenUtils2 {

    companion object ScreenInfo {
        val resources: Resources = AppContextHolder.getInstance().appContext.resources!!
        var dm: DisplayMetrics = resources.displayMetrics!!
        private val screenWidth = dm.widthPixels
        val screenHeight: Int = dm.heightPixels

        fun getItemWidth(): Int {
            return screenWidth
        }

        /**
         * Keeps the wPx:hPx ratio at full screen width with integer division. For example, width
         * 1080 and 16:9 give 1080*9/16 = 607. A wPx of 0 throws.
         */
        fun getItemHeight(wPx: Int, hPx: Int): Int {
            return (screenWidth * hPx) /wPx
        }
    }
}
