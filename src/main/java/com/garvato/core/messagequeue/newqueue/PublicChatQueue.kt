/*
 * Broadcast queue that posts each dequeued entity, end markers included, to the plugin bus as a
 * MessageQueueBroadcastEvent.
 */
package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.MessageQueueBroadcastEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.BroadCastEntity

class PublicChatQueue : BroadCastQueue() {

    override fun postRxBus(broadCastEntity: BroadCastEntity) {
        PluginBus.INSTANCE.get().post(MessageQueueBroadcastEvent(broadCastEntity))
    }

}
