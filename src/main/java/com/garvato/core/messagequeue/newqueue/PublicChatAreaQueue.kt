/*
 * Like BigGiftAreaQueue, but posts each entity to the plugin bus inside PublicChatAreaQueueEvent.
 */
package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.PublicChatAreaQueueEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.BroadCastEntity

class PublicChatAreaQueue : BroadCastQueue() {

    override fun postRxBus(broadCastEntity: BroadCastEntity) {
         // The entity itself is posted unmodified.
         PluginBus.INSTANCE.get().post(PublicChatAreaQueueEvent(broadCastEntity))
    }
}
