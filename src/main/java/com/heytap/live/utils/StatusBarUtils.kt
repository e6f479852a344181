package com.heytap.live.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager

/**
 * Status bar handling for full-screen pages such as the live room.
 */
object StatusBarUtils {

    /**
     * Lays the page out under a transparent status bar.
     */
    @JvmStatic
    fun initStatusBar(activity: Activity) {
        ImmersiveUtils.enableImmersiveMode(activity)
    }

    /**
     * Hides the status bar, as landscape playback needs the whole screen.
     */
    @JvmStatic
    fun enterFullScreen(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun exitFullScreen(activity: Activity) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * The system's status bar height in pixels, or 0 when the system does not say.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
