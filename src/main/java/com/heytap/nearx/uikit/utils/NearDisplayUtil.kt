package com.heytap.nearx.uikit.utils

import android.content.res.Resources

/**
 * Converts dp to pixels with the device's display density.
 */
object NearDisplayUtil {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
