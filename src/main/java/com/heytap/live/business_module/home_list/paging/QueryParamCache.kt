/*
 * Builds request parameters for the home list's fixed channel "idx" from per-channel paging state
 * held in one lazily created instance. Callers record each finished load with recordPageLoad,
 * store offsets with putOffset, and set timeline and moduleId through their setters.
 * buildQueryParam then reads that state, so it only sees updates made before it runs. Pull-down
 * requests ignore the stored page and offset and send page 1 and offset 0.
 */
package com.heytap.live.business_module.home_list.paging

import android.text.TextUtils
import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import java.util.concurrent.ConcurrentHashMap

class QueryParamCache {

    companion object {
        private var instance: QueryParamCache? = null

        fun getInstance(): QueryParamCache? {
            if (instance == null) {
                synchronized(QueryParamCache::class.java) {
                    if (instance == null) {
                        instance = QueryParamCache()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Sent as a string in every request; it stays 0 until setTimeline is called.
     */
    @Volatile
    private var timeline: Long = 0

    private val offsetsByChannel: MutableMap<String, Int> = ConcurrentHashMap()
    private val pageStatesByChannel: MutableMap<String, PageState> = ConcurrentHashMap()

    private var moduleId: String? = null

    fun setModuleId(moduleId: String?) {
        this.moduleId = moduleId
    }

    fun getModuleId() = moduleId

    /**
     * Example: a load-more with stored page 3 and offset 40 sends page 3, offset 40, refresh "1"
     * and the moduleId if one is set; a pull-down sends page 1, offset 0, isHomeTimes 1 and no
     * moduleId.
     */
    fun buildQueryParam(
        isPullDown: Boolean,
        isRefresh: Boolean,
        hasBanner: Boolean
    ): QueryParam? {
        val param = QueryParam()
        param.put("channel", "idx")
        param.put(
            "page",
            if (isPullDown) 1 else getPageNumber("idx", isPullDown)
        )
        param.put("timeline", getTimeline().toString())

        val offset = getOffset("idx", isPullDown)
        param.put("offset", offset.toString())
        // isRefresh only matters when offset is 0, which is always the case on a pull-down.
        param.put("refresh", getRefreshFlag(offset, isRefresh))
        // refreshTimes counts refreshes and load-mores together, and is 0 before any
        // recordPageLoad for the channel.
        param.put("refreshTimes", getCount("idx").toString())
        if (isPullDown) {
            param.put("isHomeTimes", 1)
        }
        param.put("isPullDown", isPullDown)

        if (hasBanner) {
            param.put("recType", "banner")
        }

        moduleId?.takeIf { !isPullDown }?.let {
            param.put("moduleId", it)
        }
        return MapUtils.checkDelNullValue(param) as QueryParam
    }

    fun putOffset(channel: String, offset: Int) {
        offsetsByChannel[channel] = offset
    }

    @Synchronized
    fun getTimeline() = timeline

    @Synchronized
    fun setTimeline(timeline: Long) {
        this.timeline = timeline
    }

    private fun getCount(channel: String): Int {
        val pageState = pageStatesByChannel[channel]
        return pageState?.getCount() ?: 0
    }

    fun clearPageStates() {
        pageStatesByChannel.clear()
    }

    /**
     * Null or empty ids, and channels without state, are ignored.
     */
    fun resetPageState(channelId: String?) {
        if (TextUtils.isEmpty(channelId)) return
        pageStatesByChannel[channelId]?.reset()
    }

    /**
     * Creates the channel's PageState on its first recorded load, so that first load already
     * counts as one.
     */
    fun recordPageLoad(channelId: String, isRefresh: Boolean) {
        val old = pageStatesByChannel[channelId]
        if (old == null) {
            val pageState = PageState()
            if (isRefresh) {
                pageState.onRefresh()
            } else {
                pageState.onLoadMore()
            }
            pageStatesByChannel[channelId] = pageState
        } else {
            if (isRefresh) {
                old.onRefresh()
            } else {
                old.onLoadMore()
            }
        }
    }

    private fun getRefreshOrLoadMoreCount(channel: String, isRefresh: Boolean): Int {
        val pageState = pageStatesByChannel[channel]
        return if (pageState != null) {
            if (isRefresh) pageState.getRefreshCount() else pageState.getLoadMoreCount()
        } else {
            0
        }
    }

    private fun getPageNumber(channel: String, isRefresh: Boolean): Int {
        if (isRefresh) return 1
        val pageState = pageStatesByChannel[channel]
        return pageState?.getPage() ?: 1
    }

    private fun getRefreshFlag(offset: Int, isRefresh: Boolean): String {
        return if (offset == 0 && isRefresh) {
            "0"
        } else {
            "1"
        }
    }

    /**
     * A pull-down always restarts at 0; otherwise this is the offset last stored by putOffset, or
     * 0 if none.
     */
    private fun getOffset(channel: String, isPullDown: Boolean): Int {
        if (isPullDown) return 0
        val offset = offsetsByChannel[channel]
        return offset ?: 0
    }
}
