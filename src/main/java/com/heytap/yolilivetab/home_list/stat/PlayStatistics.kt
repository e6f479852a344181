/*
 * Sends player events for a live list item as ModelStat records, all on page 10001 with category
 * 10053 and each with its own stat ID. Every record merges the item's trackParam, parsed from JSON
 * into string pairs by getTrackParamKeyValue, so the same tracking fields travel with the
 * initiate, start, error and end events. startPlay and playEnd also mark the screen as portrait;
 * playError adds the error code and extra text, and playEnd adds the play time as given.
 */
package com.heytap.yolilivetab.home_list.stat

import android.content.Context
import android.text.TextUtils

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.yoli.utils.JsonUtils

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * 播放统计
 */
object PlayStatistics {
    private const val CATEGORY = "10053"
    private const val PAGE_ID = "10001"
    private const val PLAY_TIME_KEY = "playTime"
    private const val ERROR_WHAT_KEY = "errorWhat"
    private const val ERROR_EXTRA_KEY = "errorExtra"
    private const val STAT_ID_INITIATE_PLAY = "20185158"
    private const val STAT_ID_START_PLAY = "20185031"
    private const val STAT_ID_PLAY_ERROR = "20185033"
    private const val STAT_ID_PLAY_END = "20185034"

    private const val SCREEN_STATUS_KEY = "screenStatus"
    private const val PORTRAIT = "portrait"

    /**
     * initiatePlay is the only player event sent without screenStatus.
     */
    @JvmStatic
    fun initiatePlay(context: Context, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, "0", 0)
                .statId(STAT_ID_INITIATE_PLAY)
                .category(CATEGORY)
                .with(getTrackParamKeyValue(liveListInfo.trackParam))
                .fire()
    }

    @JvmStatic
    fun startPlay(context: Context, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, "0", 0)
                .statId(STAT_ID_START_PLAY)
                .category(CATEGORY)
                .with(SCREEN_STATUS_KEY, PORTRAIT)
                .with(getTrackParamKeyValue(liveListInfo.trackParam))
                .fire()
    }

    @JvmStatic
    fun playError(context: Context, errorWhat: Int, errorExtra: String, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, "0", 0)
                .statId(STAT_ID_PLAY_ERROR)
                .category(CATEGORY)
                .with(ERROR_WHAT_KEY, errorWhat)
                .with(ERROR_EXTRA_KEY, errorExtra)
                .with(getTrackParamKeyValue(liveListInfo.trackParam))
                .fire()
    }

    @JvmStatic
    fun playEnd(context: Context, playTime: Long, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, "0", 0)
                .statId(STAT_ID_PLAY_END)
                .category(CATEGORY)
                .with(SCREEN_STATUS_KEY, PORTRAIT)
                .with(PLAY_TIME_KEY, playTime)
                .with(getTrackParamKeyValue(liveListInfo.trackParam))
                .fire()
    }

    @JvmStatic
    fun getTrackParamKeyValue(trackParam: String?): Map<String, String> {
        // A null or empty trackParam returns this empty map, so events still fire, just with no
        // tracking fields.
        var trackMap: Map<String, String> = HashMap()
        if (!TextUtils.isEmpty(trackParam)) {
            // The map returned by JsonUtils.toMap replaces the empty one.
            trackMap = JsonUtils.toMap(trackParam, trackMap)
        }
        return trackMap
    }
}
