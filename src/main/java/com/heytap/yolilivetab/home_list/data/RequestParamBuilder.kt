/*
 * Builds the query parameters for live-list requests from per-channel paging state held in one
 * shared instance. Load-more requests use the offsets stored by setOffset and the counters
 * advanced by updateRefreshTimes. A pull-down request sends fixed first-page values and clears the
 * counters of every channel. The isPullDown flag written here is the one LiveListParser reads
 * back.
 */
package com.heytap.yolilivetab.home_list.data

import android.text.TextUtils
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.app_instance.util.MapUtils
import java.util.concurrent.ConcurrentHashMap

class RequestParamBuilder {
    /**
     * Read and written from several threads, so the accessors are synchronized; its value goes out
     * as a string in every request.
     */
    @Volatile
    @get:Synchronized
    @set:Synchronized
    var lastTimeline = 0L
    /**
     * Sent only with load-more requests; pull-down requests leave it out.
     */
    var moduleId: String? = null
    private val offsetMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    private val refreshTimesMap: ConcurrentHashMap<String, RefreshCounter> = ConcurrentHashMap()

    companion object {
        private var instance: RequestParamBuilder? = null
        // Double-checked creation under the class lock; every caller shares one set of offset and
        // counter maps.
        fun getInstance(): RequestParamBuilder? {
            if (null == instance) {
                synchronized(RequestParamBuilder::class.java) {
                    if (null == instance) instance =
                        RequestParamBuilder()
                }
            }
            return instance
        }
    }

    fun generateRequestParam(
        channelId: String,
        isPullDown: Boolean,
        isPassive: Boolean,
        isAloneLoadBanner: Boolean,
        location: String
    ): QueryParam? {
        val param = QueryParam()

        param.put("channel", "idx")
        if (isPullDown) {
            //下拉刷新, 默认的pageSize为1
            param.put("page", 1)
        } else {
            // Load-more pages come from the channel's RefreshCounter, and the page is 1 when the
            // channel has no counter yet.
            param.put("page", getPageSize(channelId, isPullDown))
        }
        param.put("timeline", lastTimeline.toString())
        val offset = getOffset(channelId, isPullDown)
        param.put("offset", offset.toString())
        // isPassive is passed as getRefresh's isHomePage argument, so refresh is "0" only for a
        // passive request at offset 0, such as a passive pull-down, and "1" otherwise.
        val refresh = getRefresh(offset, isPassive)
        param.put("refresh", refresh)
        // On pull-down this call clears the counters of all channels, not just channelId, and then
        // sends 0.
        param.put("refreshTimes", "" + getRefreshTimes(isPullDown, channelId))
        if (isPullDown) {
            param.put("isHomePage", 1)
        }
        param.put("isPullDown", isPullDown)
        if (isAloneLoadBanner) {
            param.put("recType", "banner")
        }
        // Copied to a local so that the null check and the put see the same value even if moduleId
        // changes concurrently.
        val currentModuleId = moduleId
        if (!isPullDown && null != currentModuleId) {
            param.put("moduleId", currentModuleId)
        }
        param.put(
            "hdid",
            LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid")
        )
        param.put("location", location)

        // The map returned by MapUtils.checkDelNullValue is cast back to QueryParam for the
        // caller.
        return MapUtils.checkDelNullValue(param) as QueryParam
    }

    private fun getRefreshTimes(isPullDown: Boolean, channel: String): Int {
        if (isPullDown) {
            clearAllRefreshTimesMap()
            return 0
        }
        val refreshCounter = refreshTimesMap[channel]
        return refreshCounter?.totalRefreshTimes ?: 0
    }

    fun clearAllRefreshTimesMap() {
        refreshTimesMap.clear()
    }

    /**
     * Ignores null or empty ids and channels that have no counter.
     */
    fun resetRefreshTimesInfo(channelId: String?) {
        if (TextUtils.isEmpty(channelId)) {
            return
        }
        channelId?.run {
            val refreshCounter = refreshTimesMap[this]
            refreshCounter?.reset()
        }
    }

    /**
     * Creates the counter on first use, then applies the same pullDown or pullUp step that an
     * existing counter would get.
     */
    fun updateRefreshTimes(channelId: String, isPullDown: Boolean) {
        val refreshCounter = refreshTimesMap[channelId]
        if (refreshCounter == null) {
            val newRefreshCounter = RefreshCounter()
            if (isPullDown) {
                newRefreshCounter.pullDown()
            } else {
                newRefreshCounter.pullUp()
            }
            refreshTimesMap[channelId] = newRefreshCounter
        } else {
            if (isPullDown) {
                refreshCounter.pullDown()
            } else {
                refreshCounter.pullUp()
            }
        }
    }

    fun setOffset(channelId: String, offset: Int) {
        offsetMap[channelId] = offset
    }

    /**
     * A pull-down always restarts at offset 0; otherwise the last value given to setOffset is
     * used, or 0 if there is none.
     */
    private fun getOffset(channelId: String, isPullDown: Boolean): Int {
        if (isPullDown) {
            return 0
        }
        return offsetMap[channelId] ?: 0
    }

    private fun getPageSize(channel: String, isPullDown: Boolean): Int {
        if (isPullDown) {
            return 1
        }
        val refreshCounter = refreshTimesMap[channel]
        return refreshCounter?.page ?: 1
    }

    private fun getRefresh(offset: Int, isHomePage: Boolean): String {
        return if (offset == 0 && isHomePage) "0" else "1"
    }
}
