package com.teldafen.mobile.meipai.api

/**
 * mp 初始化时，将 mp 的 callback 传给 yy
 **/
interface MP2YYFollowAction {
    /**
     * Nullable, so callers must handle the case where no callback is supplied.
     */
    fun getFollowCallback(): MPFollowCallback?
}
