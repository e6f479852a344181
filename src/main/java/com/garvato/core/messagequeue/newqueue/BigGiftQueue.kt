/*
 * Broadcast queue that posts each dequeued entity, end markers included, to the plugin bus wrapped
 * in a MessageQueueEvent2.
 */
package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.MessageQueueEvent2
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.BroadCastEntity

class BigGiftQueue : BroadCastQueue() {

    override fun postRxBus(broadCastEntity: BroadCastEntity) {
        PluginBus.INSTANCE.get().post(MessageQueueEvent2(broadCastEntity))
    }

}
