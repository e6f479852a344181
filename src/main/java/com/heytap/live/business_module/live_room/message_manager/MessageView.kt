/*
 * Receives room messages to display as a whole buffered batch, a single message or a list, plus a
 * release hook.
 */
package com.heytap.live.business_module.live_room.message_manager

import com.heytap.live.business_module.live_room.model.RoomMessage

interface MessageView {
    /**
     * 批量绑定消息
     */
    fun updateMessageView(
            mBufferLists: MutableList<RoomMessage>
    )

    /**
     * 单个消息
     */
    fun sendSingleMsg(roomMessage: RoomMessage)

    /**
     * 多个消息
     */
    fun sendMultiMsg(list: MutableList<RoomMessage>)

    fun release()
}
