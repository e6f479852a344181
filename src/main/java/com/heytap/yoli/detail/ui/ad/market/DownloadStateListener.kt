/*
 * Contract for a view that follows one package's download, exposing its package name and receiving
 * start, progress and state refreshes.
 */
package com.heytap.yoli.detail.ui.ad.market

import com.heytap.mid_kit.common.ad.market.ApkDownInfo

/**
 * 下载状态监听器
 */
interface DownloadStateListener {
    /**从对应的内容获取包名*/
    val pkgName: String?

    /**
     * 刷新进度和UI
     *
     * @param downInfo 为空时，刷新为空闲状态，否则刷新为相应进度和UI
     */
    fun refreshState(downInfo: ApkDownInfo?)

    fun onDownloadStart()

    fun onUpdate(downInfo: ApkDownInfo)
}
