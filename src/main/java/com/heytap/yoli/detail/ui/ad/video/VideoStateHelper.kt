/*
 * Reports video advert playback milestones to third-party tracking URLs and to the ad log. Each
 * public expose method first drops items whose style type is not an ad style. It then calls
 * exposeByCde, which sends up to five of the item's tracking URLs for an event code with the
 * position as a progress parameter, and statAdLog, which posts a one-event JSON record through
 * AdLogSender. Start-of-play is the exception: its URLs go to the viewability monitor through
 * trackExposeUrls. Progress milestones at 25, 50 and 75 percent are remembered in flags on the
 * item, so each one fires once per item object.
 */
package com.heytap.yoli.detail.ui.ad.video

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.heytap.mid_kit.common.ad.AdClickType
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.log.AdLogSender
import com.heytap.mid_kit.common.ad.patch.ThirdPartyUrlRequester
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper
import com.ixtavio.monitor.api.AdMonitorManager
import org.json.JSONException
import org.json.JSONStringer
import com.heytap.yoli.app_instance.AppContextHolder
import java.util.HashMap

object VideoStateHelper {
    private const val TAG = "VideoStateHelper"

    /**
     * findExposeUrls matches these codes against each tracking entry's type field.
     */
    private const val CODE_PLAY = 101 // 播放曝光id.

    private const val CODE_PROGRESS_25 = 102 // 播放25%上报曝光id.
    private const val CODE_PROGRESS_50 = 103 // 播放50%上报曝光id.
    private const val CODE_PROGRESS_75 = 104 // 播放75%上报曝光id.

    private const val CODE_STOP_COMPLETE = 105 // 退出时播放完成曝光id.


    private const val CODE_FULL_SCREEN = 107 // 全屏曝光id.

    @Deprecated(message = "")
    private var clickStartCode = 106

    @Deprecated(message = "广告组废弃")
    internal fun exposeClickStart(entity: FeedsVideoInterestInfo, currPos: Long) {
        exposeByCde(entity, clickStartCode, currPos)
    }

    /**
     * 开始播放曝光.
     */
    fun exposeStartPlay(entity: FeedsVideoInterestInfo?, currPos: Long, position: Int = 0, adView: View?) {
        // A null entity is checked as style type 0. Both trackExposeUrls and statAdLog also return
        // early on a null or non-advert entity.
        if (!StyleHelper.isAdStyleType(entity?.styleType ?: 0)) {
            return
        }
        // Start-of-play URLs go only to the viewability monitor, which needs the ad view; with a
        // null view nothing is sent there. exposeByCde skips this code, so the URLs are not
        // requested twice.
        trackExposeUrls(entity,CODE_PLAY, adView)
        statAdLog(entity, CODE_PLAY, currPos,AdClickType.AD_VIDEO_PLAY.posId, position)
    }

    /**
     * 全屏曝光.
     */
    fun exposeFullScreenPlay(entity: FeedsVideoInterestInfo, currPos: Long, position: Int = 0) {
        if (!StyleHelper.isAdStyleType(entity.styleType)) {
            return
        }
        Log.v(TAG, "exposeFullScreenPlay.title:${entity.title} pos:${currPos}")
        exposeByCde(entity, CODE_FULL_SCREEN, currPos)
        statAdLog(entity, CODE_FULL_SCREEN, currPos, AdClickType.AD_VIDEO_FULL_SCREEN.posId, position)
    }

    /**
     * 播放进度曝光.
     */
    fun exposePlayProgress(entity: FeedsVideoInterestInfo?, currPos: Long, duration: Long, position: Int = 0) {
        // A duration of 0 is not yet known, so nothing is reported until it is, since the ratio
        // would be Infinity or NaN.
        if (currPos < 0 || duration <= 0) {
            return
        }
        if (!StyleHelper.isAdStyleType(entity?.styleType ?: 0)) {
            return
        }
        if (entity != null) {
            // Example: currPos 30000 with duration 100000 gives 30, which passes only the 25
            // check. A jump to 80000 gives 80 and sends the 25, 50 and 75 events in that order
            // within one call.
            val progress = ((currPos.toFloat() / duration.toFloat()) * 100).toInt()
            if (progress >= 25 && !entity.mHasExpose25) {
                Log.d(TAG, "exposePlayProgress 25")
                // The flag is set before sending, so later progress ticks past this threshold
                // never resend, whatever the outcome of the request.
                entity.mHasExpose25 = true
                exposeByCde(entity, CODE_PROGRESS_25, currPos)
                // Progress events are logged with an empty posId, unlike the play and full-screen
                // events.
                statAdLog(entity, CODE_PROGRESS_25, currPos,"", position)
            }
            if (progress >= 50 && !entity.mHasExpose50) {
                Log.d(TAG, "exposePlayProgress 50")
                entity.mHasExpose50 = true
                exposeByCde(entity, CODE_PROGRESS_50, currPos)
                statAdLog(entity, CODE_PROGRESS_50, currPos,"", position)
            }
            if (progress >= 75 && !entity.mHasExpose75) {
                Log.d(TAG, "exposePlayProgress 75")
                entity.mHasExpose75 = true
                exposeByCde(entity, CODE_PROGRESS_75, currPos)
                statAdLog(entity, CODE_PROGRESS_75, currPos, "", position)
            }
        }
    }

    /**
     * 拖拽播放时曝光.
     */
    fun exposeSeekComplete(entity: FeedsVideoInterestInfo, currPos: Long, duration: Long, position: Int = 0) {
        Log.v(TAG, "exposeSeekComplete.title:${entity.title} pos:${currPos}")
        // Seeking reuses the progress checks, so a forward seek fires any milestones it jumps
        // over. A backward seek does not reset the flags.
        exposePlayProgress(entity, currPos, duration, position)
    }

    /**
     * 停止播放
     */
    fun exposeStopPlay(entity: FeedsVideoInterestInfo, currPos: Long, completion: Boolean, position: Int = 0) {
        if (currPos < 0) {
            return
        }
        if (!StyleHelper.isAdStyleType(entity.styleType)) {
            return
        }
        Log.v(TAG, "exposeStopPlay.title:${entity.title} pos:${currPos}")
        // Completion gates only the third-party URLs. The ad log event with the stop code is sent
        // on every stop and carries the position reached.
        if (completion) {
            exposeByCde(entity, CODE_STOP_COMPLETE, currPos)
        }
        statAdLog(entity, CODE_STOP_COMPLETE, currPos, AdClickType.AD_VIDEO_PLAY.posId, position)
    }

    private fun trackExposeUrls(entity: FeedsVideoInterestInfo?, code: Int, playView: View?) {
        if (playView == null) {
            return
        }
        // Without an application context, nothing is reported.
        val context = AppContextHolder.getInstance().appContext ?: return
        val exposeUrls: Array<String?>? = findExposeUrls(entity, code)
        // An empty array means no matching entry or a non-advert item. Null means the matching
        // entry had no URL list, which gives a count of zero below.
        if (exposeUrls != null && exposeUrls.isEmpty()) {
            Log.e(TAG, "expose return for can not find the special code")
            return
        }
        var exposeCount = exposeUrls?.size ?: 0
        // At most five URLs are reported per event; any beyond the fifth are ignored.
        if (exposeCount >= 5) {
            exposeCount = 5
        }
        for(i in 0 until exposeCount) {
            AdMonitorManager.getInstance()
                .onVideoViewabilityExpose(context, exposeUrls?.get(i), playView, 0)
        }
    }

    private fun exposeByCde(entity: FeedsVideoInterestInfo, code: Int, currPos: Long) {
        val context = AppContextHolder.getInstance().appContext ?: return
        if (code == CODE_PLAY) {
            // CODE_PLAY由曝光监测sdk进行处理.
            return
        }
        val exposeUrls: Array<String?>? = findExposeUrls(entity, code)
        if (exposeUrls != null && exposeUrls.isEmpty()) {
            Log.e(TAG, "expose return for can not find the special code")
            return
        }
        if (exposeUrls != null) {
            // Uses the same five-URL cap as trackExposeUrls. Null or empty entries still count
            // toward the five.
            val exposeCount = if (exposeUrls.size < 5) exposeUrls.size else 5
            val param = HashMap<String, String>()
            // All requests for this event share one parameter map, which holds the position as
            // progress.
            param["progress"] = "${currPos}"
            for(i in 0 until exposeCount) {
                exposeUrls[i]?.let {
                    if (!TextUtils.isEmpty(it)) {
                        Log.d(TAG, "expose code($code),url($it).progress($currPos)")
                        ThirdPartyUrlRequester(
                            context,
                            it,
                            param
                        ).send()
                    }
                }
            }
        }
    }

    private fun findExposeUrls(entity: FeedsVideoInterestInfo?, code: Int): Array<String?>? {
        // Non-advert items, a code of -1 and a missing or empty tracking list all give an empty
        // array, which callers treat as nothing to send.
        if (entity == null || !entity.isAdvert || code == -1 || entity.tracking == null || entity.tracking!!.isEmpty()) {
            return arrayOf()
        }
        // The first entry whose type equals the code wins; later entries with the same type are
        // never used.
        for(tracking in entity.tracking!!) {
            if (code == tracking.type) {
                return tracking.urls
            }
        }
        return arrayOf()
    }

    /**
     * Callers pass the playback position as duration, and it is written as eventValue.
     */
    private fun statAdLog(entity: FeedsVideoInterestInfo?, enterID: Int, duration: Long, posId: String, position: Int) {
        if (entity == null || !entity.isAdvert || enterID == -1) {
            return
        }
        val stringer = JSONStringer()
        try {
            // Builds an array holding a single event object, with count fixed at 1.
            stringer.array()
            stringer.`object`()
            stringer.key("fromId").value(entity.formId)
            stringer.key("time").value(System.currentTimeMillis())
            stringer.key("adId").value(entity.articleId)
            stringer.key("transparent").value(entity.transparent)
            stringer.key("enterId").value(enterID.toLong())
            stringer.key("posId").value(posId)
            stringer.key("adPosId").value(position)
            stringer.key("count").value(1L)
            stringer.key("eventValue").value(duration)
            stringer.endObject()
            stringer.endArray()
            val logJson = stringer.toString()
            Log.d(TAG, "statAdLog logJson:$logJson")
            AdLogSender(logJson,
                null,
                "videoPlay",
                entity.statisticsName,
                false,
                entity.source,
                AdHelper.CURRENT_AD_CODE).send()
        } catch (e: JSONException) {
            // On a JSON error the failure is logged and no log event is sent.
            Log.e(TAG, "statAdLog.exception:${e.message}")
        }
    }
}
