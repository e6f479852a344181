/*
 * Reports live-list playback events (prepare, start, error and end) through ModelStat under one
 * fixed page ID and category. Each public method builds one stat with its own stat ID and adds its
 * event-specific fields. It then merges in the key/value pairs decoded from the item's trackParam
 * before firing. getTrackParamKeyValue is the shared decoder and returns an empty map for null or
 * empty trackParam. Events without tracking data therefore still fire with their own fields. The
 * object holds only constants, so calls need no particular order.
 */
package com.heytap.yolilivetab.home_list.stat

import android.content.Context
import android.text.TextUtils

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yoli.utils.JsonUtils

import java.util.HashMap

import kotlin.jvm.JvmStatic

import com.heytap.yoli.statistic_api.stat.ModelStat

/**
 * Listing Stats StatID 20185158 20185031 20185033 20185034
 */
object LiveListStats {
    private const val CATEGORY = "10053"
    private const val PAGE_ID = "10001" // 列表页数固定为10001
    private const val PLAY_TIME_KEY = "playTime"
    private const val ERROR_WHAT_KEY = "errorWhat"
    private const val ERROR_EXTRA_KEY = "errorExtra"
    private const val PLAY_STAT_ID = "20185158"
    private const val START_PLAY_STAT_ID = "20185031"
    private const val PLAY_ERROR_STAT_ID = "20185033"
    private const val PLAY_END_STAT_ID = "20185034"
    /**
     * startPlay and playEnd both send this key with the fixed portrait value, while initiatePlay
     * and playError send no screen status.
     */
    private const val SCREEN_STATUS_KEY = "screenStatus"
    private const val PORTRAIT_VALUE = "portrait"


    /**
     * 准备播放时上报统计 StatID: 20185158
     */
    @JvmStatic
    fun initiatePlay(context: Context, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, 0.toString(), 0)
            .statId(PLAY_STAT_ID)
            .category(CATEGORY) // 类别
            .with(getTrackParamKeyValue(liveListInfo.trackParam)) // 透传业务线数据
            .fire()
    }

    /**
     * 开始播放上报该统计 StatID: 20185031
     */
    @JvmStatic
    fun startPlay(context: Context, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, 0.toString(), 0)
            .statId(START_PLAY_STAT_ID)
            .category(CATEGORY) // 类别
            .with(SCREEN_STATUS_KEY, PORTRAIT_VALUE) // 竖屏
            .with(getTrackParamKeyValue(liveListInfo.trackParam)) // 透传业务线数据
            .fire()
    }

    /**
     * 播放失败上报该统计 StatID: 20185033
     */
    @JvmStatic
    fun playError(context: Context, errorWhat: Int, errorExtra: String, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, 0.toString(), 0)
            .statId(PLAY_ERROR_STAT_ID)
            .category(CATEGORY) // 类别
            .with(ERROR_WHAT_KEY, errorWhat) // 错误码1
            .with(ERROR_EXTRA_KEY, errorExtra) // 错误码2
            .with(getTrackParamKeyValue(liveListInfo.trackParam)) // 透传业务线数据
            .fire()
    }

    /**
     * 播放结束时上报该统计 StatID: 20185034
     */
    @JvmStatic
    fun playEnd(context: Context, playTime: Long, liveListInfo: LiveListInfo) {
        ModelStat.newStat(context, PAGE_ID, 0, 0.toString(), 0)
            .statId(PLAY_END_STAT_ID)
            .category(CATEGORY) // 类别
            .with(SCREEN_STATUS_KEY, PORTRAIT_VALUE) // 竖屏
            .with(PLAY_TIME_KEY, playTime) // 播放时长
            .with(getTrackParamKeyValue(liveListInfo.trackParam)) // 透传业务线数据
            .fire()
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty. Such input returns the
     * starting empty HashMap without calling JsonUtils. Otherwise the map comes from
     * JsonUtils.toMap, given the trackParam string and that empty map.
     */
    @JvmStatic
    fun getTrackParamKeyValue(trackParam: String?): Map<String, String> {
        var trackParamKeyValue: Map<String, String> = HashMap<String, String>()
        if (!TextUtils.isEmpty(trackParam)) {
            trackParamKeyValue = JsonUtils.toMap(trackParam, trackParamKeyValue)
        }
        return trackParamKeyValue
    }

}
