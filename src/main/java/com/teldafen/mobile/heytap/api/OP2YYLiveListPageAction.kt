package com.teldafen.mobile.heytap.api

/**
 * 直播列表页
 */
interface OP2YYLiveListPageAction {
    /**
     * 直播列表页变得可见
     */
    fun onLiveListPageVisible()

    /**
     * 直播列表页变得不可见
     */
    fun onLiveListPageInvisible()
}
