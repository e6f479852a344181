/*
 * Gives every live room message and anchor-state callback an empty default body, so a subclass
 * overrides only the events it handles; the text and custom callbacks carry the message and group
 * ids and the sender's group member info.
 */
package com.heytap.live.business_module.live_room.listener

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * 消息，主播状态监听
 */
abstract class LiveMessageListener {
    private val TAG = LiveMessageListener::class.java.simpleName

    /**
     * 接收到一条群文本信息
     */
    open fun onReceiveGroupTextMessage(
        msgID: String?, groupID: String?,
        sender: V2TIMGroupMemberInfo?, text: String?
    ) {
    }

    /**
     * 接收某个服务器返回的某个消息类型
     */
    open fun onReceiveMessageType(messageType: String?) {

    }

    /**
     * 接收到一条群 自定义(信令)消息
     */
    open fun onReceiveGroupCustomMessage(
        msgID: String?, groupID: String?,
        sender: V2TIMGroupMemberInfo?, customData: ByteArray?
    ) {
    }

    /**
     * 主播开启直播
     */
    open fun onReceiveMessageStartLiving() {
    }

    /**
     * 主播结束直播
     */
    open fun onReceiveMessageEndLiving() {
    }

    open fun onKickedOffline() {
    }

}
