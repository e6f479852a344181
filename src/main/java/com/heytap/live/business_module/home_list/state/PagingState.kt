/*
 * Counts refreshes and load-mores and tracks the next page to request. A refresh sets the page to
 * 2, and each load-more then moves it up by one.
 */
package com.heytap.live.business_module.home_list.state

class PagingState {
    var totalLoads : Int
    var refreshCount : Int = 0
    var loadMoreCount : Int = 0
    var page: Int = 1
        private set

    fun reset() {
        totalLoads = 0
        refreshCount = 0
        loadMoreCount = 0
        page = 1
    }

    fun onRefresh() {
        ++ totalLoads
        ++ refreshCount
        page = 2
    }

    fun onLoadMore() {
        ++ totalLoads
        ++ loadMoreCount
        ++ page
    }

    init{
        totalLoads = 0
        refreshCount = 0
        loadMoreCount = 0
        reset()
    }
}
