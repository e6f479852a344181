/*
 * Fills a VideoSizeInfo with the parent size taken from the display of an Activity context. It
 * calls Display.getRealMetrics through reflection and falls back to DisplayUtils2 screen sizes if
 * the call throws.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

@SpdtActual
class DisplayMetricsViewSize : AudienceVideoViewSize {

    override fun updateParentSize(info: VideoSizeInfo, context: Context) {
        // Any other Context leaves info unchanged, so callers keep whatever parent size was set
        // before.
        if (context is Activity) {
            val windowManager = context.windowManager
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()

            try {
                // The method is looked up by name at runtime and fills metrics in place, with the
                // full real display size in pixels.
                val c = Class.forName("android.view.Display")
                val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
                method.invoke(display, metrics)
                info.parentHeight = metrics.heightPixels
                info.parentWidth = metrics.widthPixels
            } catch (e: Exception) {
                MLog.error("AudienceVideoViewSize", e.localizedMessage)
                info.parentHeight = DisplayUtils2.getScreenHeight(context)
                info.parentWidth = DisplayUtils2.getScreenWidth(context)
            }

        }

    }
}
