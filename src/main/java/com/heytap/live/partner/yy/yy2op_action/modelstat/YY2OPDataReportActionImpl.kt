/*
 * Takes the host's statistics callbacks and turns them into calls on the app's own stat reporters
 * and user-task operator. syncChannelHeart reads six IDs from a flat parameter map and uses a
 * numeric type code to pick a stage report, a live-room enter or leave, or small-window handling.
 * report reads per-event values from the parameter map and shared stream details from a nested
 * "trackParam" entry, then picks a LiveStat or VideoStat call by eventId. Both methods get the app
 * context from AppContextHolder on each call and keep no state between calls.
 */
package com.heytap.live.partner.yy.yy2op_action.modelstat

import android.text.TextUtils
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.modelstat.LiveStat
import com.heytap.live.business_module.modelstat.UserActionStat
import com.heytap.live.business_module.modelstat.VideoStat
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.teldafen.mobile.heytap.api.YY2OPDataReportAction

object YY2OPDataReportActionImpl : YY2OPDataReportAction {
    override fun syncChannelHeart(type: Int, params: Map<String, String>) {
        val appContext = AppContextHolder.getInstance().appContext
        // Each ID is "0" when its key is absent and "" when the key is present with a null value,
        // so the stat calls always receive non-null strings.
        val hdid = if (params.containsKey("hdid")) params["hdid"] ?: "" else "0"
        val uid = if (params.containsKey("uid")) params["uid"] ?: "" else "0"
        val sid = if (params.containsKey("sid")) params["sid"] ?: "" else "0"
        val subsid = if (params.containsKey("subsid")) params["subsid"] ?: "" else "0"
        val tdr = if (params.containsKey("tdr")) params["tdr"] ?: "" else "0"
        val btype = if (params.containsKey("btype")) params["btype"] ?: "" else "0"
        // Types 1 to 5 each send one stage report. Types 2, 3, 6 and 7 also drive
        // UserTaskOperator. Any other type does nothing.
        when (type) {
            1 -> {
                UserActionStat.reportStageOne(appContext, hdid, uid, sid, subsid, tdr, btype)
            }
            2 -> {
                LogFacade.d(true, "userTaskInfoLog", "频道心跳：进入直播间")
                UserActionStat.reportStageTwo(appContext, hdid, uid, sid, subsid, tdr, btype)
                // getInstance() may return null, and the safe call then skips the task update
                // while the stage report above has already been sent.
                val userTaskOperator = UserTaskOperator.getInstance()
                userTaskOperator?.enterLiveRoom(tdr)
            }
            3 -> {
                LogFacade.d(true, "userTaskInfoLog", "频道心跳：退出直播间")
                UserActionStat.reportStageThree(appContext, hdid, uid, sid, subsid, tdr, btype)
                UserTaskOperator.getInstance()?.quitLiveRoom(tdr)
            }
            4 -> {
                UserActionStat.reportStageFour(appContext, hdid, uid, sid, subsid, tdr, btype)
            }
            5 -> {
                UserActionStat.reportStageFive(appContext, hdid, uid, sid, subsid, tdr, btype)
            }
            6 -> {
                LogFacade.d(true, "userTaskInfoLog", "频道心跳：进入小窗播放")
                // Entering the small window first ends the live-room session for tdr and then
                // syncs the task time, so the sync runs after the quit.
                UserTaskOperator.getInstance()?.quitLiveRoom(tdr)
                UserTaskOperator.getInstance()?.syncTaskTime(tdr)
            }
            7 -> {
                LogFacade.d(true, "userTaskInfoLog", "频道心跳：退出小窗播放")
                UserTaskOperator.getInstance()?.quitLiveRoom(tdr)
                // Leaving the small window also quits for tdr and then clears the operator's task
                // state with reset().
                UserTaskOperator.getInstance()?.reset()
            }
            else -> {
            }
        }
    }

    override fun report(eventTag: String, eventId: String, params: Map<String, String>) {
        val appContext = AppContextHolder.getInstance().appContext
        // trackParam arrives as a map's string form, so it is parsed back into pairs. An empty
        // params map gives "", which parses to an empty map, and every field below then takes its
        // default.
        val trackParam = mapStringToMap(getValueFormKey(params, "trackParam"))
        // anchorID defaults to "0" rather than "" because the leave-time event below uses "0" to
        // mean that there is no anchor.
        val anchorID = trackParam["anchorID"] ?: "0"
        val liveLabel = trackParam["liveLabel"] ?: ""
        val docID = trackParam["docID"] ?: ""
        val title = trackParam["title"] ?: ""
        val totalTime = trackParam["totalTime"] ?: ""
        val anchorName = trackParam["anchorName"] ?: ""
        val videoUrl = trackParam["videoUrl"] ?: ""

        // eventId is matched as an exact string. Ids that are not listed are ignored.
        when (eventId) {
            "20185021" -> {
                LiveStat.reportAnchorEnter(appContext, anchorID, liveLabel)
            }
            "20185022" -> {
                LiveStat.reportLiveTimed(appContext, anchorID, liveLabel, getValueFormKey(params, "join_time"))
            }
            "20185023" -> {
                LiveStat.reportLiveStart(appContext)
            }
            "20185024" -> {
                LiveStat.reportLiveStop(appContext)
            }
            "20185025" -> {
                // For example, when trackParam has no anchorID, anchorID is "0" and no event-time
                // report is sent.
                if (!TextUtils.equals("0", anchorID)) {
                    LiveStat.reportLiveEventTime(appContext, anchorID, liveLabel, getValueFormKey(params, "leave_time"), getValueFormKey(params, "watch_time"))
                }
            }
            "20185026" -> {
                LiveStat.reportLiveExit(appContext, anchorID, liveLabel)
            }
            "20185027" -> {
                LiveStat.reportLiveFollow(appContext, anchorID, liveLabel)
            }
            "20185028" -> {
                LiveStat.reportLiveShare(appContext, anchorID, liveLabel)
            }
            "20185029" -> {
                LiveStat.reportGift(appContext, anchorID, liveLabel,
                        getValueFormKey(params, "giftType"),
                        getValueFormKey(params, "giftNum"),
                        getValueFormKey(params, "giftAmount"),
                        getValueFormKey(params, "isCombo"))
            }
            "20185031" -> {
                VideoStat.reportVideoStatus(appContext,
                        getValueFormKey(params, "screenStatus"),
                        docID, title, totalTime, anchorID, anchorName, videoUrl)
            }
            "20185033" -> {
                VideoStat.reportVideoError(appContext,
                        getValueFormKey(params, "errorPos"),
                        getValueFormKey(params, "errorWhat"),
                        getValueFormKey(params, "errorExtra"),
                        docID, title, totalTime, anchorID, anchorName, videoUrl)
            }
            "20185154" -> {
                VideoStat.reportVideoSeek(appContext,
                        getValueFormKey(params, "startPos"),
                        getValueFormKey(params, "endPos"),
                        docID, title, totalTime, anchorID, anchorName, videoUrl)
            }
            else -> {
            }
        }
    }

    /**
     * Returns "" for an empty map. Otherwise it returns the string form of the value stored under
     * key.
     */
    private fun getValueFormKey(params: Map<String, String>, key: String): String =
            if (params.isEmpty()) {
                ""
            } else {
                params[key].toString()
            }

    // Parses a map's string form such as "{a=1, b=2}" back into key/value pairs.
    private fun mapStringToMap(str: String): MutableMap<String, String> {
        // This drops the first and last characters, which are taken to be the braces. Input
        // shorter than two characters gives an empty body and so an empty map.
        val inner = if (str.length >= 2) str.substring(1, str.length - 1) else ""
        val entries = inner.split(",")
        val map = HashMap<String, String>()

        try {
            for (entry in entries) {
                if (entry.contains("=")) {
                    // Trace for "{a=1, b=2}": the body splits into "a=1" and " b=2", which gives
                    // keys "a" and "b" with values "1" and "2". Keys are trimmed but values are
                    // not. Only the text between the first and second "=" is kept, so "k=x=y"
                    // stores "x".
                    map[entry.split("=")[0].trim()] = entry.split("=")[1]
                }
            }
        } catch (e: Exception) {
        }

        // If an exception stops the loop, the pairs parsed before it are still returned.
        return map
    }
}
