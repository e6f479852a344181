package com.garvato.core.broadcastgroup

/**
 * 用于注册 feed back 的消息监听
 */
interface FeedBackBroadcastRegistrar {
    fun registeFeedBackBroadCast()
}
