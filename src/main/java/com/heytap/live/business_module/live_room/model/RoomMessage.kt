/*
 * Mutable holder for one live-room message, with sender fields, type, timestamp, text content and
 * comment fields.
 */
package com.heytap.live.business_module.live_room.model

class RoomMessage {
    var type: String = ""//message 消息类别
    var timestamp: Long = 0
    var userInfo: UserInfo2? = null
    var userId: String = ""
    var nickName: String = ""
    var avatar: String? = ""
    var level: Int = 1
    var anchorId: String = ""
    /**message 消息内容*/
    var content: MessageContent? = null
    var announcement: String = ""
    var source: String = ""
    var contentJson: String = ""
    var commentText: String = ""
    var commentMessageType:Int = 1001

    constructor()

    /**
     * Nested sender record, separate from the flat userId and nickName fields; the adapter's
     * getPosition matches on the flat userId.
     */
    class UserInfo2 {
        var userId: String = ""
        var nickName: String = ""
        var avatar: String = ""
        var level: Int = 0
    }

    class MessageContent {
        var text: String = ""
    }
}
