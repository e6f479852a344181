/*
 * Sends analytics events to the host through RepluginBridge in two groups, live-channel events
 * under one tag and replay events under another. Each live event builds its trackParam string
 * fresh from the channel owner or a given anchor id, plus the cached video tag. Replay events
 * reuse the replayParams map instead. genReplayCommonParams must fill that map before the replay
 * reports run, and those reports update it in place and serialize it. When no bridge
 * implementation is found, the event is logged as an error and dropped, not thrown.
 */
package com.teldafen.mobile.heytap.report2

import com.teldafen.mobile.heytap.api.YY2OPDataReportAction
import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

object OPDataReporter {
    private const val TAG = "OPDataReport"
    private const val LIVE_EVENT_TAG = "10052"
    private const val REPLAY_EVENT_TAG = "10053"

    private const val TRACK_PARAM_KEY = "trackParam"

    /**
     * Looks up the bridge API on every call; params default to an empty map for events without
     * extras.
     */
    private fun report(eventTag: String, eventId: String, params: Map<String, String> = HashMap()) {
        MLog.info(TAG, "eventTag = $eventTag, eventId = $eventId, params = $params")
        val api = RepluginBridge.getApi(YY2OPDataReportAction::class.java)
        if (api != null) {
            MLog.info(TAG, "Call heytap data report function.")
            api.report(eventTag, eventId, params)
        } else {
            MLog.error(TAG, "The interface YY2OPDataReportAction has not been implemented.")
        }
    }

    /**
     * An anchorId of 0 falls back to the current channelOwUid, while 123 gives "123". The result
     * is the map's toString, e.g. {anchorID=123, liveLabel=}. HashMap decides the key order, and
     * the label is empty when no video info is cached.
     */
    private fun genLiveCommonParams(anchorId: Long = 0): String {
        val anchorIdStr = if (anchorId == 0L) {
            CoreManagerBase.getChannelLinkCore().channelOwUid.toString()
        } else {
            anchorId.toString()
        }
        val heytapVideoInfo = HeytapVideoInfoMgr.getCacheCurrentInfo()
        val heytapVideoTag = heytapVideoInfo?.tag ?: ""
        return hashMapOf("anchorID" to anchorIdStr, "liveLabel" to heytapVideoTag).toString()
    }

    /**
     * Shared by genReplayCommonParams and every replay report, so entries a report writes, such as
     * anchorName, stay in place until the next reset.
     */
    private val replayParams = mutableMapOf<String, String>()

    fun genReplayCommonParams(replayData: Map<String, String>) {
        // Cleared first so no field from an earlier replay carries over; missing keys become empty
        // strings or 0.
        replayParams.clear()

        val uid = parseLong(replayData["uid"])
        replayParams["docID"] = replayData["live_id"] ?: ""
        replayParams["category"] = "Playback"
        replayParams["title"] = replayData["title"] ?: ""
        // The difference is multiplied by 1000, so t_begin 100 and t_end 160 give "60000". Missing
        // or non-numeric values count as 0.
        replayParams["totalTime"] = ((parseLong(replayData["t_end"]) - parseLong(replayData["t_begin"])) * 1000).toString()
        replayParams["anchorID"] = uid.toString()
        replayParams["videoUrl"] = replayData["video_url"] ?: ""
    }

    private fun getUserName(uid: Long): String {
        return CoreManagerBase.getUserCore().getCacheUserInfoByUid(uid)?.let {
            // Uses reserve1 when it is non-empty and nickName otherwise; a uid missing from the
            // cache yields a fixed placeholder name.
            it.reserve1.takeIf { name -> name.isNullOrEmpty().not() } ?: it.nickName
        } ?: "未设置昵称"
    }

    /**
     * Null, empty or non-numeric input yields 0 instead of throwing.
     */
    private fun parseLong(time: String?): Long = time?.toLongOrNull() ?: 0L
    /********************直播数据打点********************/

    /**
     * 直播切换
     */
    fun reportOnSlideChannel() {
        report(LIVE_EVENT_TAG, "20185021",
            hashMapOf(TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 加入频道
     */
    fun reportOnJoinChannel(anchorId: Long) {
        val currentTs = System.currentTimeMillis().toString()
        report(LIVE_EVENT_TAG, "20185022",
            hashMapOf("join_time" to currentTs,
                TRACK_PARAM_KEY to genLiveCommonParams(anchorId)))
    }

    /**
     * 调用加入频道接口
     */
    fun reportOnInvokeJoinChannel() {
        report(LIVE_EVENT_TAG, "20185023",
            hashMapOf("timestamp" to System.currentTimeMillis().toString(),
                TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 加入频道成功
     */
    fun reportOnJoinChannelSuccess(anchorId: Long) {
        report(LIVE_EVENT_TAG, "20185024",
            hashMapOf("timestamp" to System.currentTimeMillis().toString(),
                TRACK_PARAM_KEY to genLiveCommonParams(anchorId)))
    }

    /**
     * 直播退出
     */
    fun reportOnLeaveChannel(watchTime: Long) {
        val currentTs = System.currentTimeMillis().toString()
        // watchTime is sent as given; the common params use the current channel owner because no
        // anchor id is passed.
        report(LIVE_EVENT_TAG, "20185025",
            hashMapOf("leave_time" to currentTs, "watch_time" to watchTime.toString(),
                TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 直播订阅
     */
    fun reportOnSubscribe() {
        report(LIVE_EVENT_TAG, "20185026", hashMapOf(TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 直播取消订阅
     */
    fun reportOnUnsubscribe() {
        report(LIVE_EVENT_TAG, "20185027", hashMapOf(TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 发送公频道文字聊天
     */
    fun reportOnSendPublicChat() {
        report(LIVE_EVENT_TAG, "20185028", hashMapOf(TRACK_PARAM_KEY to genLiveCommonParams()))
    }

    /**
     * 送礼物事件
     * @param giftType 礼物类型
     * @param giftNumber 礼物数量
     * @param price 礼物价格
     */
    fun reportSendGift(giftType: Int, giftNumber: Int, price: Int, isCombo: Boolean) {
        // Every gift value is sent as a string, with price under the giftAmount key.
        report(LIVE_EVENT_TAG, "20185029", hashMapOf(
            "giftType" to giftType.toString(),
            "giftNum" to giftNumber.toString(),
            "giftAmount" to price.toString(),
            "isCombo" to isCombo.toString(),
            TRACK_PARAM_KEY to genLiveCommonParams()))
    }


    /********************回看数据打点********************/

    /**
     * 回看开始播放事件
     */
    fun reportOnReplayStart(realLength: Int) {
        // Overwrites the totalTime derived from t_begin/t_end with realLength, so later replay
        // reports carry this value too.
        replayParams["totalTime"] = realLength.toString()
        replayParams["anchorName"] = getUserName(parseLong(replayParams["anchorID"]))
        report(REPLAY_EVENT_TAG, "20185031", hashMapOf(
            "screenStatus" to "portrait",
            TRACK_PARAM_KEY to replayParams.toString()))
    }

    /**
     * 点击进度条
     */
    fun reportOnChangeProgress(before: Long, after: Long) {
        // The anchor name is looked up again on each report, so a cache entry filled after
        // playback start still updates it; anchorID parses to 0 if genReplayCommonParams never
        // ran.
        replayParams["anchorName"] = getUserName(parseLong(replayParams["anchorID"]))
        report(REPLAY_EVENT_TAG, "20185154", hashMapOf("startPos" to before.toString(),
            "endPos" to after.toString(),
            TRACK_PARAM_KEY to replayParams.toString()))
    }

    /**
     * 异常上报
     */
    fun reportOnReplayError(errorPos: Long, errorWhat: Int, errorExtra: String) {
        replayParams["anchorName"] = getUserName(parseLong(replayParams["anchorID"]))
        report(REPLAY_EVENT_TAG, "20185033", hashMapOf(
            "errorPos" to errorPos.toString(),
            "errorWhat" to errorWhat.toString(),
            "errorExtra" to errorExtra,
            TRACK_PARAM_KEY to replayParams.toString()))
    }
}
