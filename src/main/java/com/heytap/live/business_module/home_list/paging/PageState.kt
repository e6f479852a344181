/*
 * Tracks paging counters for one channel: every refresh or load-more bumps the total count and its
 * own counter, and page holds the page number the next load-more request will use.
 */
package com.heytap.live.business_module.home_list.paging

class PageState {
    private var count = 0
    private var refreshCount = 0
    private var loadMoreCount = 0
    private var page = 1

    init {
        reset()
    }

    fun reset() {
        count = 0
        refreshCount = 0
        loadMoreCount = 0
        page = 1
    }

    /**
     * After a refresh the next load-more asks for page 2; a fresh state whose first event is a
     * load-more also goes from 1 to 2.
     */
    fun onRefresh() {
        count++
        refreshCount++
        page = 2
    }

    fun onLoadMore() {
        count++
        loadMoreCount++
        page++
    }

    fun getCount() = count

    fun setCount(count: Int) {
        this.count = count
    }

    fun getRefreshCount() = refreshCount

    fun setRefreshCount(refreshCount: Int) {
        this.refreshCount = refreshCount
    }

    fun getLoadMoreCount() = loadMoreCount

    fun setLoadMoreCount(loadMoreCount: Int) {
        this.loadMoreCount = loadMoreCount
    }

    fun getPage(): Int {
        return page
    }
}
