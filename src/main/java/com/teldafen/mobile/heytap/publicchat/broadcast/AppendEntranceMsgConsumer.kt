/*
 * Receives each EnterChannelMessage built by EntranceMsgMapper and appends it to the channel link
 * core's public chat. registerEntranceMsg subscribes it as the success consumer.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import io.reactivex.functions.Consumer

internal object AppendEntranceMsgConsumer : Consumer<EnterChannelMessage> {
    override fun accept(result: EnterChannelMessage) {
        MLog.debug("OPPublicChatBroadcastCoreImpl", "[registerEntranceMsg] appendChannelMsg")
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(result as ChannelMessage)
    }

}
