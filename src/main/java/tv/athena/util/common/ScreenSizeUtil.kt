package tv.athena.util.common

import tv.athena.util.RuntimeInfo

/** Sizes of the screen the app runs on, in pixels. */
object ScreenSizeUtil {

    @JvmStatic
    fun getScreenHeight(): Int = RuntimeInfo.sAppContext.resources.displayMetrics.heightPixels
}
