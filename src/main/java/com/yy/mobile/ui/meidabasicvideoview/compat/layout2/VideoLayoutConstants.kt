/*
 * Holds one process-wide, mutable video top margin in dp. Its default is picked by flavor when the
 * object is first used, and setVideoMarginTopDp can overwrite it later.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.layout2

import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.mobile.util.log.MLog

/**
 * video layout2常量
 */
object VideoLayoutConstants {

    /**
     * Defaults to 150 under Flavor245 or Flavor236 and to 160 under any other flavor.
     */
    @JvmField
    var videoMarginTopDp: Int =
        if (SpdtManager.getFlavor() !is Flavor245 && SpdtManager.getFlavor() !is Flavor236) {
            160
        } else {
            150
        }

    fun setVideoMarginTopDp(marginTopDp: Int) {
        MLog.info("VideoLayoutConstants", "setVideoMarginTopDp: $marginTopDp")
        // Every call is logged, but a negative value is dropped and the current margin stays.
        if (marginTopDp >= 0) {
            videoMarginTopDp = marginTopDp
        }
    }
}
