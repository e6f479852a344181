/*
 * Declares buffering of room messages, a play/release lifecycle, and Runnable so an implementation
 * can post itself to a Handler.
 */
package com.heytap.live.business_module.live_room.message_manager

import com.heytap.live.business_module.live_room.model.RoomMessage

interface MessageManager : Runnable {
    /**
     * 开始处理消息
     */
    fun play()
    /**
     * 订阅消息
     * @param chatMessage
     */
    fun addMessage(chatMessage: RoomMessage)
    /**
     * 订阅消息
     * @param chatLists
     */
    fun addMessage(chatLists: MutableList<RoomMessage>)

    fun release()

}
