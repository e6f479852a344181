/*
 * Sends analytics events for live rooms and replays through a bridge-provided
 * YY2OPDataReportAction. Each public method builds a string map and passes it to report. Live
 * events rebuild trackParam on each call from the channel link core and the cached video info.
 * Replay events instead use sharedParams, which setReplayParams must fill first. Each replay
 * report then adds anchorName to that map and sends the whole map, converted to a string, as
 * trackParam.
 */
package com.teldafen.mobile.heytap.report2

import com.teldafen.mobile.heytap.api.YY2OPDataReportAction
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

/**
 * Oppo 数据上报。
 *
 * 两类事件：
 * - [LIVE_EVENT_TAG] = "10052"：直播相关
 * - [PLAYBACK_EVENT_TAG] = "10053"：回看相关
 */
object OppoDataReport {

    private const val TAG = "OppoDataReport"
    private const val LIVE_EVENT_TAG = "10052"
    private const val PLAYBACK_EVENT_TAG = "10053"

    /** trackParam 字段常量 */
    private const val TRACK_PARAM_KEY = "trackParam"

    /** 回看共享参数，回看事件上报时以字符串形式作为 trackParam */
    private val sharedParams = mutableMapOf<String, String>()

    /**
     * 底层上报方法。
     *
     * @param eventTag 事件标签（"10052" 直播 / "10053" 回看）
     * @param eventId 打点事件 ID
     * @param params 业务参数（trackParam 的值为 Map 的字符串形式）
     */
    private fun report(eventTag: String, eventId: String, params: Map<String, String> = HashMap()) {
        MLog.info(TAG, "eventTag = $eventTag, eventId = $eventId, params = $params")
        // When no implementation is found, the event is dropped after an error log and is not
        // retried or queued.
        val service = RepluginBridge.getApi(YY2OPDataReportAction::class.java)
        if (service != null) {
            MLog.info(TAG, "Call oppo data report function.")
            service.report(eventTag, eventId, params)
        } else {
            MLog.error(TAG, "The interface YY2OPDataReportAction has not been implemented.")
        }
    }

    /**
     * 构建直播模块的 trackParam 字符串。
     *
     * @param anchorId 主播 UID，为 0 时从频道 core 获取
     * @return 参数 Map 的字符串形式，如 {anchorID=1234, liveLabel=xxx}
     */
    private fun buildTrackParam(anchorId: Long = 0L): String {
        // An anchorId of 0 means the caller did not pass one, so the current top-mic uid is used;
        // the branches produce String or Long, and toString on the next step makes both the same
        // kind of value.
        val id = if (anchorId == 0L) {
            CoreManagerBase.getChannelLinkCore().currentTopMicId.toString()
        } else {
            anchorId
        }

        // HashMap.toString gives the "{key=value, ...}" form, with no fixed key order; for
        // example, anchorId 1234 with no cached info gives something like "{anchorID=1234,
        // liveLabel=}".
        val params = hashMapOf(
            "anchorID" to id.toString(),
            "liveLabel" to (OppoVideoInfoMgr.getCacheCurrentInfo()?.tag ?: "")
        )

        return params.toString()
    }

    // ── 回看共享参数 ────────────────────────────────

    /**
     * 初始化回看共享参数。
     * 后续回看事件的 trackParam 均由 [sharedParams] 生成。
     */
    fun setReplayParams(replayData: Map<String, String>) {
        // Clearing first keeps keys from an earlier replay, such as anchorName, from carrying over
        // into the new one.
        sharedParams.clear()
        val anchorId = parseLong(replayData["uid"])
        sharedParams.apply {
            put("docID", replayData["live_id"] ?: "")
            put("category", "Playback")
            put("title", replayData["title"] ?: "")
            // For example, t_begin "100" and t_end "160" give (160-100)*1000 = "60000"; a missing
            // or unparsable t_end counts as 0, so the same t_begin would give "-100000".
            put("totalTime", ((parseLong(replayData["t_end"]) - parseLong(replayData["t_begin"])) * 1000L).toString())
            put("anchorID", anchorId.toString())
            put("videoUrl", replayData["video_url"] ?: "")
        }
    }

    /**
     * 通过 UserCore 将主播 UID 转换为用户名称，优先使用 reserve1，其次 nickName。
     * 若都无法获取，则设为 "OPPO用户"。
     */
    private fun resolveUserName(userId: Long): String {
        // reserve1 is used only when it is non-empty, otherwise nickName; if there is no cached
        // info, or the let yields null, the fixed fallback name is returned.
        return CoreManagerBase.getUserCore().getCacheUserInfoByUid(userId)
            ?.let { info ->
                info.reserve1?.takeUnless { it.isNullOrEmpty() } ?: info.nickName
            }
            ?: "OPPO用户"
    }

    private fun parseLong(time: String?): Long {
        // A null, empty or non-numeric string gives 0 rather than throwing.
        return time?.toLongOrNull() ?: 0L
    }

    // ── 直播打点 ──────────────────────────────────

    /** 直播间打开 */
    fun reportLiveOpen() {
        // No anchorId is passed, so buildTrackParam falls back to the top-mic uid.
        report(LIVE_EVENT_TAG, "20185021", hashMapOf(TRACK_PARAM_KEY to buildTrackParam()))
    }

    /** 用户进入房间 */
    fun reportJoinRoom(anchorId: Long) {
        // join_time is the wall-clock time in milliseconds at the moment of reporting, not when
        // the room was actually joined.
        report(
            LIVE_EVENT_TAG,
            "20185022",
            hashMapOf(
                "join_time" to System.currentTimeMillis().toString(),
                TRACK_PARAM_KEY to buildTrackParam(anchorId)
            )
        )
    }

    /** 用户离开房间 */
    fun reportLeaveRoom(watchTime: Long) {
        // watch_time is passed through unchanged, so its unit is whatever the caller supplies.
        report(
            LIVE_EVENT_TAG,
            "20185025",
            hashMapOf(
                "leave_time" to System.currentTimeMillis().toString(),
                "watch_time" to watchTime.toString(),
                TRACK_PARAM_KEY to buildTrackParam()
            )
        )
    }

    /** 仅上报 trackParam */
    fun reportStage26() {
        report(LIVE_EVENT_TAG, "20185026", hashMapOf(TRACK_PARAM_KEY to buildTrackParam()))
    }

    /** 仅上报 trackParam */
    fun reportStage27() {
        report(LIVE_EVENT_TAG, "20185027", hashMapOf(TRACK_PARAM_KEY to buildTrackParam()))
    }

    /** 仅上报 trackParam */
    fun reportStage28() {
        report(LIVE_EVENT_TAG, "20185028", hashMapOf(TRACK_PARAM_KEY to buildTrackParam()))
    }

    /** 送礼打点 */
    fun reportGift(giftType: Int, giftNum: Int, giftAmount: Int, isCombo: Boolean) {
        // All values are stringified, so isCombo is sent as "true" or "false".
        report(
            LIVE_EVENT_TAG,
            "20185029",
            hashMapOf(
                "giftType" to giftType.toString(),
                "giftNum" to giftNum.toString(),
                "giftAmount" to giftAmount.toString(),
                "isCombo" to isCombo.toString(),
                TRACK_PARAM_KEY to buildTrackParam()
            )
        )
    }

    // ── 回看打点 ──────────────────────────────────

    /** 视频回看播放结束 */
    fun reportPlaybackEnd(totalTime: Int) {
        // This overwrites the duration computed in setReplayParams, and the new value stays in the
        // shared map for later seek and error reports.
        sharedParams["totalTime"] = totalTime.toString()
        // If setReplayParams was never called, anchorID is absent and parses as 0, so the name is
        // looked up for uid 0.
        sharedParams["anchorName"] = resolveUserName(parseLong(sharedParams["anchorID"]))
        report(
            PLAYBACK_EVENT_TAG,
            "20185031",
            hashMapOf(
                "screenStatus" to "portrait",
                TRACK_PARAM_KEY to sharedParams.toString()
            )
        )
    }

    /** 视频回看 seek */
    fun reportPlaybackSeek(startPos: Long, endPos: Long) {
        // The name is resolved again on every report, so a user-info cache filled after
        // setReplayParams is still picked up.
        sharedParams["anchorName"] = resolveUserName(parseLong(sharedParams["anchorID"]))
        report(
            PLAYBACK_EVENT_TAG,
            "20185154",
            hashMapOf(
                "startPos" to startPos.toString(),
                "endPos" to endPos.toString(),
                TRACK_PARAM_KEY to sharedParams.toString()
            )
        )
    }

    /** 视频回看异常 */
    fun reportPlaybackError(errorPos: Long, errorWhat: Int, errorExtra: String) {
        // errorExtra is sent as given; the other fields are stringified numbers.
        sharedParams["anchorName"] = resolveUserName(parseLong(sharedParams["anchorID"]))
        report(
            PLAYBACK_EVENT_TAG,
            "20185033",
            hashMapOf(
                "errorPos" to errorPos.toString(),
                "errorWhat" to errorWhat.toString(),
                "errorExtra" to errorExtra,
                TRACK_PARAM_KEY to sharedParams.toString()
            )
        )
    }
}
