package com.yy.mobile.ui.meidabasicvideoview.compat.layout2

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.yy.mobile.util.log.MLog

import kotlin.jvm.JvmField

object VideoCompatConstants {
    /** 视频窗口顶部偏移 DP**/
    @JvmField
    var videoMarginTopDp :Int = if (ServiceLocator.currentFlavor() is Flavor245Op || ServiceLocator.currentFlavor() is Flavor236Op) 150 else 160;

    /** 副视频窗口顶部偏移 DP, the same default as videoMarginTopDp **/
    @JvmField
    var commonVideoOffsetDp: Int = videoMarginTopDp

    /** PK 布局高度 DP: the PK logo sits 148 dp and the MVP seats 258 dp below the video **/
    @JvmField
    var layoutHeight: Int = 300

    /** 视频区域高度 DP: the PK bar sits 48 dp above it **/
    @JvmField
    var videoAreaHeight: Int = 211


    /**
     * Negative values are only logged and ignored, so the flavor default of 150 or 160 dp stays in
     * effect.
     */
    fun setVideoMarginTopDp(dp:Int){
        MLog.info("VideoLayoutConstants","setVideoMarginTopDp: ${dp}")
        if(dp >= 0){
            videoMarginTopDp = dp
        }
    }

}
