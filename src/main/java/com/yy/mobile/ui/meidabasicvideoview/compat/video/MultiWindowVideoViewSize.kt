/*
 * For Flavor193Alt, fills videoSize with the parent width and height of the Activity's display.
 * The source depends on the API level and on the global mini-view flag. A context that is not an
 * Activity leaves videoSize untouched. Any exception inside the try makes both fields use the
 * DisplayUtils2 screen size instead.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video

import android.app.Activity
import android.content.Context
import android.os.Build
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.activity.MultiWindowViewModel
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

@SpdtActual(flavors = [Flavor193Alt::class])
public class MultiWindowVideoViewSize : AudienceVideoViewSize {
    override fun updateParentSize(videoSize: VideoSizeInfo, context: Context) {
        if (context is Activity) {
            val windowManager = context.getWindowManager()
            val defaultDisplay = windowManager.getDefaultDisplay()
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // When the mini view cannot be shown, the display mode's physical pixel size
                    // is used. Otherwise, the display's getWidth/getHeight size is used.
                    if (!MultiWindowViewModel.globalGetCanShowMiniView()) {
                        videoSize.parentWidth = defaultDisplay.getMode().getPhysicalWidth()
                        videoSize.parentHeight = defaultDisplay.getMode().getPhysicalHeight()
                    } else {
                        videoSize.parentHeight = defaultDisplay.getHeight()
                        videoSize.parentWidth = defaultDisplay.getWidth()
                    }
                } else {
                    // Below API 24, the size comes from GlobalActivityManager's forced activity
                    // values.
                    videoSize.parentHeight = GlobalActivityManager.getForceAcivityHieght()
                    videoSize.parentWidth = GlobalActivityManager.getForceActivityWidth()
                }
            } catch (e: Exception) {
                // Both fields are rewritten here, even if one had already been set before the
                // exception.
                MLog.error("AudienceVideoViewSize", e.localizedMessage)
                videoSize.parentHeight = DisplayUtils2.getScreenHeight(context)
                videoSize.parentWidth = DisplayUtils2.getScreenWidth(context)
            }
        }
    }
}
