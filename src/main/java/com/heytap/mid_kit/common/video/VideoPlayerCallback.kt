package com.heytap.mid_kit.common.video

import android.view.ViewGroup

import com.heytap.mid_kit.common.ad.patch.PatchAdInfo

/**
 * Every callback may receive a null adInfo or view, so implementations must cope with no ad being
 * present.
 */
interface VideoPlayerCallback {
    /**
     * 点击广告区域跳转指定链接
     */
    fun openUrl(adInfo: PatchAdInfo?)

    /**
     * @param isFullScreen 是否全屏
     * @param adInfo 广告信息
     * @param castScreenView ImgView 投屏按钮，广告投屏图片置入
     */
    fun onFullScreen(isFullScreen: Boolean, adInfo: PatchAdInfo?, castScreenView: ViewGroup?)

    /**
     * 点击关闭广告
     */
    fun onCloseClick(autoClose: Boolean, view: ViewGroup?, videoId: String?, position: Int)
}
