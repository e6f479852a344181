/*
 * Passes each entrance message it receives to the base channel core's appendChannelMsg, logging a
 * debug line first. registerEntranceMsg uses this object as the success consumer of the entrance
 * broadcast stream.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.functions.Consumer

internal object EntranceMsgAppender : Consumer<EnterChannelMessage> {
    override fun accept(t: EnterChannelMessage) {
        t.appendChannelMsg()
    }

    fun EnterChannelMessage.appendChannelMsg() {
        MLog.debug("OppoPublicChatBroadcastCoreImpl", "[registerEntranceMsg] appendChannelMsg")
        CoreManagerBase.getBaseChannelCore().appendChannelMsg(this)
    }
}
