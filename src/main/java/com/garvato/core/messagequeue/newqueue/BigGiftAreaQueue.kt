package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.BigGiftAreaQueueEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.MessageQueueEntity

class BigGiftAreaQueue: BroadcastQueue() {

    /**
     * Every entity, placeholders included, is posted on PluginBus as a BigGiftAreaQueueEvent.
     */
    override fun dispatch(broadCastEntity: MessageQueueEntity) {
        PluginBus.INSTANCE.get().post(BigGiftAreaQueueEvent(broadCastEntity))
    }
}
