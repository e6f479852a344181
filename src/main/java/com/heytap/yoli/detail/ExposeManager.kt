/*
 * Reports list-item exposures on the detail page. Normal articles go to real-time exposure and the
 * video feed stat reporter at most once per id until cleared, while adverts are reported to advert
 * stats on every call. The only state is an in-memory list of exposed ids shared by exposeItem and
 * clearExpose, and both require the main thread. Calling clearExpose lets the same ids be reported
 * again.
 */
package com.heytap.yoli.detail

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo
import com.heytap.mid_kit.common.exposure.realtime.RealtimeExposureManager
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.detail.ui.ad.AdActionCounter
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo

object ExposeManager {
    private const val TAG = "ExposeManager"
    /**
     * Fixed to false, so the verbose and debug logs below never run.
     */
    private val debug = false
    // ids of normal items already reported as exposed
    private val exposedIds: MutableList<String> = ArrayList()
    fun exposeItem(context: Context, exposeInfo: ExposeInfo, info: AdOwnerVideoInfo?) {
        val mainThread = AppExecutors.isMainThread()
        // require throws IllegalArgumentException off the main thread, which keeps the
        // unsynchronized exposedIds list single-threaded.
        require(mainThread)
        if (exposedIds.indexOf(exposeInfo.id) == -1) {
            // An id is recorded only after a normal report, so adverts and items with null info
            // leave nothing recorded.
            if (exposeInfo.info != null && !exposeInfo.info!!.isAdvert) {
                exposeNormalItem(context, exposeInfo.info, exposeInfo.position)
                exposedIds.add(exposeInfo.id)
            }
        } else if (debug) {
            CommonLog.v(
                TAG,
                "exposeItem item{title:" + exposeInfo.info?.title + "} has exposed"
            )
        }
        // Runs whether or not the id was already seen, so an advert is reported on each call, and
        // exposeAdItem itself skips non-adverts.
        exposeAdItem(
            context,
            exposeInfo.info,
            exposeInfo.position,
            exposeInfo.channel ?: "",
            info
        )
    }

    fun clearExpose() {
        val mainThread = AppExecutors.isMainThread()
        require(mainThread)
        exposedIds.clear()
    }

    private fun exposeNormalItem(context: Context, articleInfo: ArticleInfo?, position: Int) {
        if (articleInfo == null) {
            return
        }
        if (debug) {
            CommonLog.d(TAG, "exposeNormalItem:title:" + articleInfo.title)
        }
        RealtimeExposureManager.exposeRelative(articleInfo)
        VideoFeedStatReporter.reportShowRelativeVideo(
            context,
            articleInfo.id,
            "video",
            articleInfo.title,
            position.toString(),
            ""
        )
    }

    private fun exposeAdItem(
        context: Context,
        articleInfo: ArticleInfo?,
        position: Int,
        channel: String,
        info: AdOwnerVideoInfo?
    ) {
        if (articleInfo == null) {
            return
        }
        if (!articleInfo.isAdvert) {
            return
        }
        if (debug) {
            CommonLog.d(TAG, "exposeAdItem:title:" + articleInfo.title)
        }
        // The shown counter is incremented on each advert exposure, so repeated exposures of one
        // advert report rising counter values.
        AdvertStat.statAdvertExpose(
            context,
            AdvertStat.convertToAdvert(
                articleInfo,
                position,
                AdActionCounter.getAdShownCounter().increment(),
                "",
                "",
                articleInfo.url
            ),
            false
        )
        // A second report sent after the AdvertStat one, marked as detail page. adOwner carries
        // the caller's AdOwnerVideoInfo, which may be null.
        AdHelper.statAdvertShow(
            "6001",
            position,
            articleInfo.id,
            articleInfo.url,
            articleInfo.title,
            articleInfo.sourceName,
            detailPage = true,
            pagePositionInfo = null,
            adType = AdHelper.toAdType(articleInfo.styleType),
            adSource = articleInfo.localSource,
            adLocation = "detailPage",
            adLinkH5 = articleInfo.url,
            adLinkDeepLink = articleInfo.deeplink,
            adLinkPackage = articleInfo.pkgName,
            adLinkInstantLink = articleInfo.instantAppLink,
            adOwner = info
        )
    }
}
