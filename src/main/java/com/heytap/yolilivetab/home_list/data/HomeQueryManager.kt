/*
 * Builds the request parameters for home list requests on the fixed "idx" channel. It draws on
 * per-channel page state, per-channel offsets, a timeline and a module id, all held in one shared
 * instance. Callers store these through updateChannelPage, setChannelOffset, setTimeline and
 * setModuleId, and buildQueryParam reads them back into the next request. A first request sends
 * page 1, offset 0 and refreshTimes 0, and also clears every channel's PageState. Later requests
 * send the stored page, offset and totalCount.
 */
package com.heytap.yolilivetab.home_list.data

import android.text.TextUtils
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.app_instance.util.MapUtils
import java.util.concurrent.ConcurrentHashMap

class HomeQueryManager {
    /**
     * page：当前请求的页码
     * offset：分页请求偏移量
     * totalCount：总请求次数，初次置0，刷新或加载新数据后+1，为当前请求的refreshTimes
     * moduleId：非首次请求时带上
     */
    @Volatile
    private var timeline: Long = 0
    private var moduleId: String? = null
    /**
     * Next offset for each channel id, stored by setChannelOffset; a channel with no entry reads
     * as 0.
     */
    private val channelOffsets: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * Paging state for each channel id; an entry is created on that channel's first
     * updateChannelPage, and all entries are dropped when a first request is built.
     */
    private val channelPageStates: MutableMap<String, PageState> = ConcurrentHashMap()
    fun buildQueryParam(isFirst: Boolean, isRefresh: Boolean, hasBanner: Boolean): QueryParam? {
        val params = QueryParam()
        val channel = "idx"
        params["channel"] = channel
        params["page"] = if (isFirst) 1 else getPageNumber(channel, isFirst)
        params["timeline"] = getTimeline().toString()
        val offset = getChannelOffset(channel, isFirst)
        params["offset"] = offset.toString()
        // The flag is "0" only when the offset is 0 and isFirst is true. Every first request
        // forces offset 0, so it sends "0", and every later request sends "1".
        params["refresh"] = getRefreshFlag(offset, isRefresh)
        // This runs after page and offset have been read. On a first request it clears all page
        // states, which those earlier values do not depend on.
        params["refreshTimes"] = getRefreshTimes(isFirst, channel).toString()
        if (isFirst) {
            params["isHomeTimes"] = 1
        }
        params["isPullDown"] = isFirst
        if (hasBanner) {
            params["recType"] = "banner"
        }
        val moduleId = getModuleId()
        if (!isFirst && null != moduleId) {
            params["moduleId"] = moduleId
        }
        // hdid is read from MMKV storage again on every build, so it is never cached here.
        params["hdid"] = LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid")
        return MapUtils.checkDelNullValue(params) as QueryParam
    }

    private fun getRefreshTimes(isFirst: Boolean, channel: String): Int {
        var times = 0
        if (isFirst) {
            // 首次请求时清空各频道的分页状态
            clearPageStates()
        } else {
            // Example: after one refresh and then one load-more, totalCount is 2, so the next
            // request sends refreshTimes 2.
            val state = channelPageStates[channel]
            if (null != state) {
                times = state.totalCount
            }
        }
        return times
    }

    @Synchronized
    fun getTimeline(): Long {
        return timeline
    }

    @Synchronized
    fun setTimeline(timeline: Long) {
        this.timeline = timeline
    }

    fun getModuleId(): String? {
        return moduleId
    }

    fun setModuleId(moduleId: String?) {
        this.moduleId = moduleId
    }

    fun clearPageStates() {
        channelPageStates.clear()
    }

    /**
     * Null or empty ids and channels without state are ignored. A reset keeps the map entry but
     * restores page 1 and zero counts.
     */
    fun resetChannel(channelId: String?) {
        if (TextUtils.isEmpty(channelId)) {
            return
        }
        val state = channelPageStates[channelId]
        if (null != state) {
            state.reset()
        }
    }

    fun setChannelOffset(channelId: String, offset: Int) {
        channelOffsets[channelId] = offset
    }

    private fun getChannelOffset(channelId: String?, isRefresh: Boolean): Int {
        return if (isRefresh) {
            0
        } else channelOffsets[channelId] ?: 0
    }

    /**
     * Returns refreshCount or loadMoreCount for the channel, or 0 when the channel has no state.
     */
    private fun getChannelCount(channelId: String?, isRefresh: Boolean): Int {
        var times = 0
        val state = channelPageStates[channelId]
        if (null != state) {
            times = if (isRefresh) {
                state.refreshCount
            } else {
                state.loadMoreCount
            }
        }
        return times
    }

    /**
     * A missing state is created and given the event before it is stored, so a first refresh on a
     * new channel leaves page 2 and totalCount 1.
     */
    fun updateChannelPage(channelId: String, isRefresh: Boolean) {
        val state = channelPageStates[channelId]
        if (null == state) {
            val newState = PageState()
            if (isRefresh) {
                newState.onRefresh()
            } else {
                newState.onLoadMore()
            }
            channelPageStates[channelId] = newState
        } else {
            if (isRefresh) {
                state.onRefresh()
            } else {
                state.onLoadMore()
            }
        }
    }

    /**
     * Example: after onRefresh the page is 2, and after one more onLoadMore it is 3; a channel
     * with no state gives page 1.
     */
    private fun getPageNumber(channelId: String?, isRefresh: Boolean): Int {
        if (isRefresh) {
            return 1
        }
        val state = channelPageStates[channelId]
        return state?.page ?: 1
    }

    private fun getRefreshFlag(offset: Int, isRefresh: Boolean): String {
        return if (offset == 0 && isRefresh) "0" else "1"
    }

    companion object Factory {
        private var instance: HomeQueryManager? = null

        /**
         * Creates the shared instance under a class lock on the first call and returns that same
         * object on every later call.
         */
        fun getInstance(): HomeQueryManager? {
            if (instance == null) {
                synchronized(HomeQueryManager::class.java) {
                    if (instance == null) {
                        instance = HomeQueryManager()
                        return instance
                    }
                }
            }
            return instance
        }
    }
}
