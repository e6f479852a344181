/*
 * Declared SpdtActual with no flavor list. For an Activity context, it fills videoSize with the
 * display's real metrics, read through reflection. Real metrics cover the whole display, including
 * system decoration areas. Any other context leaves videoSize unchanged.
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
public class RealMetricsVideoViewSize : AudienceVideoViewSize {
    override fun updateParentSize(videoSize: VideoSizeInfo, context: Context) {
        if (context is Activity) {
            val windowManager = context.getWindowManager()
            val defaultDisplay = windowManager.getDefaultDisplay()
            val metrics = DisplayMetrics()
            // getRealMetrics is invoked reflectively; falls back to the screen size on failure
            try {
                val clazz = Class.forName("android.view.Display")
                val method = clazz.getMethod("getRealMetrics", DisplayMetrics::class.java)
                // invoke fills the passed metrics object in place. Its return value is not used.
                method.invoke(defaultDisplay, metrics)
                videoSize.parentHeight = metrics.heightPixels
                videoSize.parentWidth = metrics.widthPixels
            } catch (e: Exception) {
                MLog.error("AudienceVideoViewSize", e.localizedMessage)
                videoSize.parentHeight = DisplayUtils2.getScreenHeight(context)
                videoSize.parentWidth = DisplayUtils2.getScreenWidth(context)
            }
        }
    }
}
