/*
 * Opens the detail screen for a video advert and records the click. requestOpenDetail is the entry
 * point: with no network it shows a toast and stops, otherwise it opens the advert's web page
 * through AdHelper.openHtml for full-H5 items or launches VideoAdvertActivity through
 * jumpToNormalDetailActivity, then converts the item to an ad entity and reports the click. Both
 * jump methods put the item, its play URL, playback mode, origin number and playing state into
 * intent extras. Full-screen launches go through startActivityForResult with request code 1010,
 * and jumpToFullDetailActivity also reports a full-screen exposure through VideoStateHelper before
 * launching.
 */
package com.heytap.yoli.detail.ui.ad.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.utils.VideoUrlUtils
import com.heytap.mid_kit.common.video_log.VideoLogger
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.detail.ui.ad.AdActionCounter
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode

object VideoAdvertTools {
    private const val TAG: String = "VideoAdvertTools"

    @JvmStatic
    fun requestOpenDetail(
        from: Context,
        interestInfo: FeedsVideoInterestInfo,
        type: ComeFromType,
        isPlaying: Boolean,
        sourcePageInfo: SourcePageInfo,
        posId: String,
        fullScreen: Boolean,
    ) {
        Log.v(TAG, "requestOpenDetail.contentType:${interestInfo.contentType}")
        val context = AppContextHolder.getInstance().appContext
        // The network is checked with the application context, but the toast uses the caller's
        // context; when offline, nothing opens and no click is counted or reported.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastCompat2.makeText(from, R.string.no_network_unified).show()
            return
        }

        // Both branches fall through to the click report below. The click counter is incremented
        // on every call that gets this far, even when the converted entity has no advert and no
        // stat is sent.
        if (interestInfo.isFullH5) {
            AdHelper.openHtml(from, interestInfo.url, interestInfo.articleId, interestInfo.title, true, false)
        } else {
            jumpToNormalDetailActivity(
                from,
                interestInfo,
                type,
                isPlaying,
                sourcePageInfo,
                fullScreen
            )
        }

        // click count.
        AdHelper.convertToAdEntity(
            interestInfo,
            sourcePageInfo.position,
            false,
            posId,
            statValue = "",
            dayNums = AdActionCounter.getAdClickCounter().increment())
            .advert?.let { AdvertStat.statAdvertClick(from.applicationContext, it) }
    }

    @JvmStatic
    fun jumpToNormalDetailActivity(
        from: Context,
        interestInfo: FeedsVideoInterestInfo,
        type: ComeFromType,
        isPlaying: Boolean,
        sourcePageInfo: SourcePageInfo,
        fullScreen: Boolean
    ) {

        // The receiving activity reads these extras by their string keys, so renaming a key here
        // breaks the other side.
        val intent = Intent(from, VideoAdvertActivity::class.java).apply {
            putExtra("video_info", interestInfo)
            putExtra("url", VideoUrlUtils.getPlayUrl(interestInfo, 1))
            putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL)
            putExtra(
                "playback_mode",
                if (fullScreen) PlaybackMode.PLAYBACK_MODE_FULLSCEEN else PlaybackMode.PLAYBACK_MODE_NORMAL
            )
            putExtra("from", type.num)
            putExtra("isplaying", isPlaying)
            putExtra("source_pageinfo", sourcePageInfo)
        }
        // Full-screen launches use request code 1010, the same code jumpToFullDetailActivity uses,
        // so a result handler sees the same code from either path.
        val requestCode = if (fullScreen) 1010 else 1000

        // Only full-screen launches expect a result, so they need an Activity. Any other Context
        // throws IllegalArgumentException before anything starts, so the play click below is not
        // logged.
        if (fullScreen)
            if (from is Activity) {
                from.startActivityForResult(intent, requestCode)
            } else {
                throw IllegalArgumentException("startActivityForResult context must be a activity")
            }
        else
            from.startActivity(intent)

        // Runs after the launch in both modes, and only when no exception was thrown.
        VideoLogger.getInstance().logPlayClick(interestInfo, "detail", "6001")
    }

    @JvmStatic
    fun jumpToFullDetailActivity(
        from: Activity,
        interestInfo: FeedsVideoInterestInfo,
        type: ComeFromType,
        isPlaying: Boolean,
        position: Int

    ) {
        // Reports the exposure before the activity starts, using the item's saved continue
        // position as the current position.
        VideoStateHelper.exposeFullScreenPlay(interestInfo, interestInfo.getmContinuePosition(), position)
        val intent = Intent(from, VideoAdvertActivity::class.java).apply {
            putExtra("video_info", interestInfo)
            putExtra("url", VideoUrlUtils.getPlayUrl(interestInfo, 1))
            putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN)
            putExtra("from", type.num)
            putExtra("isplaying", isPlaying)
        }
        // Unlike jumpToNormalDetailActivity, this path sets no source_pageinfo extra and does no
        // network check or click report.
        from.startActivityForResult(intent, 1010)
    }

}
