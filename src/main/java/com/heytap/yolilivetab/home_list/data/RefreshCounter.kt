/*
 * Tracks refresh counts and the next page number to request. A pull-down restarts paging at page
 * 2, and each pull-up advances it by one.
 */
package com.heytap.yolilivetab.home_list.data

class RefreshCounter {
    var page :Int= 1
        private set
    var totalRefreshTimes :Int= 0
    var subPullDownRefreshTimes :Int= 0
    var subPullUpRefreshTimes : Int= 0
    init {
        reset()
    }

    fun reset(){
        totalRefreshTimes= 0
        subPullDownRefreshTimes= 0
        subPullUpRefreshTimes= 0
        page = 1
    }

    fun pullDown() {
        totalRefreshTimes++
        subPullDownRefreshTimes++
        page = 2
    }

    /**
     * After pullDown and then two pullUp calls, page is 4 and totalRefreshTimes is 3.
     */
    fun pullUp() {
        totalRefreshTimes++
        subPullUpRefreshTimes++
        page++
    }
}
