package tv.athena.util.common

import android.content.res.Resources

/**
 * The device screen's size in pixels, read from the system display metrics, so no context is
 * needed.
 */
object ScreenSizeUtil {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
