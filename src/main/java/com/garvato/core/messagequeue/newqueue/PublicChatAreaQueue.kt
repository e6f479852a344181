package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.PublicChatAreaQueueEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.MessageQueueEntity

class PublicChatAreaQueue : BroadcastQueue() {

    override fun dispatch(broadCastEntity: MessageQueueEntity) {
         // Every entity, placeholders included, is posted on PluginBus as a
         // PublicChatAreaQueueEvent.
         PluginBus.INSTANCE.get().post(PublicChatAreaQueueEvent(broadCastEntity))
    }
}
