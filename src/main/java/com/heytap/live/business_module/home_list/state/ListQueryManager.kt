/*
 * Builds the query parameters for home list requests and keeps the paging state they draw on. One
 * shared instance holds a global timeline and module id, plus paging states and offsets per
 * channel. Callers record each refresh or load-more through updateChannelState and each offset
 * through setChannelOffset, and buildQueryParam later reads these to fill page, offset,
 * refreshTimes and the refresh flag. Pull-down requests ignore the stored page and offset and
 * start from page 1 and offset 0.
 */
package com.heytap.live.business_module.home_list.state

import android.text.TextUtils
import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理Query生成，创建不同ChannelId提供Offset（用于单独ChannelId数组）的创建，也用于Timeline全局参与。
 */
class ListQueryManager {
    // 全局的请求参数，用于timeline和moduleId
    @Volatile
    private var timeline: Long = 0L
    /**
     * Sent only with load-more requests; buildQueryParam copies it to a local first, so the null
     * check and the use see the same value.
     */
    var moduleId: String? = null

    // 按ChannelId方式的请求统计，用于page、refreshTimes和offset
    private val channelStates = ConcurrentHashMap<String, PagingState>()
    private val channelOffsets = ConcurrentHashMap<String, Int>()

    companion object {
        // Created lazily on first read under a class lock, with a second null check inside so that
        // concurrent first reads create only one instance.
        var instance: ListQueryManager? = null
            get() {
                if (field == null) {
                    synchronized(ListQueryManager::class.java) {
                        if (field == null) {
                            instance = ListQueryManager()
                        }
                    }
                }
                return field
            }
            private set
    }

    /**
     * 对应频道的请求参数拼装
     */
    fun buildQueryParam(
        isPullDown: Boolean,
        needRefresh: Boolean,
        isBanner: Boolean
    ): QueryParam? {
        // Every request is keyed on the fixed channel idx, so only that entry of the per-channel
        // maps is consulted here.
        val channelId = "idx"
        val queryParam = QueryParam()
        queryParam["channel"] = "idx"
        if (isPullDown) {
            queryParam["page"] = 1
        } else {
            queryParam["page"] = getPageNumber(channelId, isPullDown)
        }
        queryParam["timeline"] = getTimeline().toString()
        val offset = getOffset(channelId, isPullDown)
        queryParam["offset"] = offset.toString()
        // Example: a pull-down with needRefresh true gets offset 0 and refresh "0"; a load-more
        // after setChannelOffset("idx", 20) sends offset 20 and refresh "1".
        val refreshFlag = buildRefreshFlag(offset, needRefresh)
        queryParam["refresh"] = refreshFlag
        queryParam["refreshTimes"] = getRefreshTimes(channelId).toString()
        if (isPullDown) {
            queryParam["isHomePage"] = 1
        }
        queryParam["isPullDown"] = isPullDown
        if (isBanner) {
            queryParam["recType"] = "banner"
        }
        val tempModuleId = moduleId
        if (!isPullDown && tempModuleId != null) {
            queryParam["moduleId"] = tempModuleId
        }
        return MapUtils.checkDelNullValue(queryParam) as QueryParam
    }

    private fun getRefreshTimes(channelId: String): Int {
        val state = channelStates[channelId]
        return state?.totalLoads ?: 0
    }

    fun clearChannelStates() {
        channelStates.clear()
    }

    fun resetChannel(channelId: String?) {
        if (TextUtils.isEmpty(channelId)) {
            return
        }
        channelStates[channelId!!]?.reset()
    }

    /**
     * 各个频道ChannelId的计数
     */
    private fun getChannelCounter(channelId: String, isRefresh: Boolean): Int {
        val state = channelStates[channelId]
        return state?.let {
            if (isRefresh) it.refreshCount else it.loadMoreCount
        } ?: 0
    }

    /**
     * The first call for a channel creates its PagingState and applies the event to it; later
     * calls apply the event to the stored state.
     */
    fun updateChannelState(channelId: String, isRefresh: Boolean) {
        val state = channelStates[channelId]
        if (state == null) {
            val newState = PagingState()
            if (isRefresh) {
                newState.onRefresh()
            } else {
                newState.onLoadMore()
            }
            channelStates[channelId] = newState
        } else {
            if (isRefresh) {
                state.onRefresh()
            } else {
                state.onLoadMore()
            }
        }
    }

    @Synchronized
    fun getTimeline(): Long {
        return timeline
    }

    @Synchronized
    fun setTimeline(timeline: Long) {
        this.timeline = timeline
    }

    fun setChannelOffset(channelId: String, offset: Int) {
        channelOffsets[channelId] = offset
    }

    private fun getOffset(channelId: String, isRefresh: Boolean): Int {
        // Falls back to 0 when no offset was stored for the channel.
        return if (isRefresh) 0 else channelOffsets[channelId] ?: 0
    }

    private fun getPageNumber(channelId: String, isRefresh: Boolean): Int {
        return if (isRefresh) 1 else channelStates[channelId]?.page ?: 1
    }

    private fun buildRefreshFlag(offset: Int, isP1Click: Boolean): String {
        return if (offset == 0 && isP1Click) "0" else "1"
    }
}
