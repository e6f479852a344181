package com.yy.mobile.ui.meidabasicvideoview.compat.layout2

import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.teldafen.mobile.spdt.annotation.Yym245Flavor
import com.yy.mobile.util.log.Logger3

/**
 * video layout2常量
 */
object VideoLayoutConstants {

    /**
     * Defaults to 150 under Yym245Flavor or Yym236Flavor and to 160 under any other flavor.
     */
    @JvmField
    var videoMarginTopDp: Int =
        if (SpdtManager.getFlavor() !is Yym245Flavor && SpdtManager.getFlavor() !is Yym236Flavor) {
            160
        } else {
            150
        }

    fun setVideoMarginTopDp(marginTopDp: Int) {
        Logger3.info("VideoLayoutConstants", "setVideoMarginTopDp: $marginTopDp")
        // Negative values are logged but ignored, so the previous margin stays.
        if (marginTopDp >= 0) {
            videoMarginTopDp = marginTopDp
        }
    }
}
