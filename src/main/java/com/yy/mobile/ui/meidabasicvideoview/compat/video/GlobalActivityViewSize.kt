/*
 * Sets the parent size of a VideoSizeInfo from the forced activity dimensions kept by
 * GlobalActivityManager. It is registered for the Flavor193VvAlt flavor, and it uses DisplayUtils2
 * screen sizes when those getters throw.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

@SpdtActual(Flavor193VvAlt::class)
class GlobalActivityViewSize : AudienceVideoViewSize {

    override fun updateParentSize(info: VideoSizeInfo, context: Context) {
        // Non-Activity contexts are ignored, and info keeps its earlier values.
        if (context is Activity) {
            try {
                info.parentHeight = GlobalActivityManager.getForceAcivityHieght()
                info.parentWidth = GlobalActivityManager.getForceActivityWidth()
            } catch (e: Exception) {
                MLog.error("AudienceVideoViewSize", e.localizedMessage)
                info.parentHeight = DisplayUtils2.getScreenHeight(context)
                info.parentWidth = DisplayUtils2.getScreenWidth(context)
            }

        }

    }
}
