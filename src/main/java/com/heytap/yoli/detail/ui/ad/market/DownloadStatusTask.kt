/*
 * Applies one download status change from the market download API and runs on the main thread,
 * posted there by MarketDownloadManager's status callback. A FAILED update with the no-WiFi code
 * shows a toast. An INSTALLING or INSTALLED update that AbandonGuard rejects is dropped. An
 * INSTALLED update is announced on a LiveDataBus channel. Whatever is not dropped is folded into
 * the package's DownloadState in appStatus and pushed as an ApkDownInfo to every live listener
 * whose pkgName list contains the package.
 */
package com.heytap.yoli.detail.ui.ad.market

import android.text.TextUtils
import com.fenrenia.oaps.api.download.DownloadInfo
import com.fenrenia.oaps.api.download.DownloadStatus
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.ad.market.ApkDownInfo
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.DownloadState
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.TAG
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.appStatus
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.filter
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.listeners
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.translateStatus
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager.valueOfErrorCode

/**
 * statusCallback passes the same DownloadInfo as both info and noNullInfo. info only supplies the
 * package name for the install broadcast, and noNullInfo is used for everything else.
 */
class DownloadStatusTask(
    private val info: DownloadInfo,
    name: String = "", vararg args: Any,
    private val noNullInfo: DownloadInfo)
    : NamedTask(name, *args) {
    override fun execute() {
        val ctx = AppContextHolder.getInstance().getAppContext()
        // Only FAILED with -10002 (FAIL_NO_WIFI in valueOfErrorCode's table) gets a toast. Other
        // failure codes show nothing, and the update still goes on to appStatus and the listeners.
        if (noNullInfo.status == DownloadStatus.FAILED.index()) {
            with(noNullInfo) {
                when (errorCode) {
                    -10002 -> ToastUtils.showToast(
                            ctx,
                            ctx.getString(R.string.network_wifi_disconnect),
                            true
                    )
                    else -> {
                    }
                }
            }
        }

        if (noNullInfo.status == DownloadStatus.INSTALLED.index() || noNullInfo.status == DownloadStatus.INSTALLING.index()) {
            // When the guard says to abandon, the task returns before appStatus or any listener is
            // touched, so the cached state keeps its previous status.
            if (filter.showAbandon(noNullInfo.pkgName, noNullInfo.status)) {
                CommonLog.d(TAG, "abandon ${noNullInfo.pkgName} : status = ${noNullInfo.status} call back")
                return
            }
        }
        if (noNullInfo.status == DownloadStatus.INSTALLED.index()) {
            LiveDataBus.get()
                    .with("com.heytap.mid_kit.common.view.AcrossFireR")
                    .postValue(info.pkgName)
        }
        // getOrElse does not store the new DownloadState, so the put below is what creates the
        // entry for a package seen for the first time. fillState's changed flag is ignored, so
        // listeners are told on every callback, even one with no change.
        appStatus.getOrElse(noNullInfo.pkgName) { DownloadState() }.
                run {
                    fillState(noNullInfo)
                    appStatus[noNullInfo.pkgName] = this
                    listeners.forEach { l ->
                        l.get()?.let { listener ->
                            if (TextUtils.split(listener.pkgName ?: "", ",").contains(noNullInfo.pkgName)) {
                                // This is built from the raw info rather than the stored state, so
                                // a success status still reports percent-based bytes, not
                                // totalBytes. The id is the DownloadInfo's hashCode, not the
                                // DownloadState's that queryState uses.
                                listener.onUpdate(
                                    ApkDownInfo(
                                        noNullInfo.hashCode(),
                                        translateStatus(
                                            DownloadStatus.valueOf(noNullInfo.status),
                                            noNullInfo.errorCode
                                        ),
                                        noNullInfo.totalLength,
                                        // percent is 0..100, as in fillState
                                        (noNullInfo.percent * noNullInfo.totalLength / 100.0f).toLong(),
                                        noNullInfo.percent, valueOfErrorCode(noNullInfo.errorCode),
                                        noNullInfo.pkgName
                                    )
                                )
                            }
                        }
                    }
                }
    }
}
