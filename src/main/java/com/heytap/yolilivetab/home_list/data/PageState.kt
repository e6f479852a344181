/*
 * Counts the refresh and load-more events for one channel and tracks the next page to request.
 */
package com.heytap.yolilivetab.home_list.data

class PageState {
    var totalCount = 0
    var refreshCount = 0
    var loadMoreCount = 0
    var page = 1
        private set

    init {
        reset()
    }

    fun reset() {
        totalCount = 0
        refreshCount = 0
        loadMoreCount = 0
        page = 1
    }

    /**
     * 刷新后下一次请求从第2页开始
     */
    fun onRefresh() {
        totalCount++
        refreshCount++
        page = 2
    }

    /**
     * Example: starting from a refresh (page 2), two load-mores give page 4 and totalCount 3.
     */
    fun onLoadMore() {
        totalCount++
        loadMoreCount++
        page++
    }
}
