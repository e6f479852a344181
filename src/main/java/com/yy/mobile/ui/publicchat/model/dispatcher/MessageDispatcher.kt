/*
 * Defines the start, stop and running-check contract the chat dispatchers implement.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

/**
 * 消息分发器接口
 */
interface MessageDispatcher {

    fun startWork()

    fun stopWork()

    fun isWorking(): Boolean

}
