/*
 * Receives the group text and custom-data messages that LiveTIMManager's adapter forwards
 * unchanged from the SDK's simple message listener.
 */
package com.heytap.live.common_business.im

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

interface SimpleMsgCallback {
    fun onRecvGroupTextMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, text: String)

    fun onRecvGroupCustomMessage(
        msgID: String,
        groupID: String,
        sender: V2TIMGroupMemberInfo,
        customData: ByteArray,
    )
}
