package com.teldafen.mobile.vivo.api

interface YY2VVSubscribeAction {
    /**
     * 回调关注、取消关注结果
     *
     * @param uid
     * @param subscribe
     */
    fun notifSubscribeStatus(uid: Long, subscribe: Boolean)
}
