/*
 * Queue that publishes each broadcast entity on the plugin bus, wrapped in BigGiftAreaQueueEvent.
 */
package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.BigGiftAreaQueueEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.BroadCastEntity

class BigGiftAreaQueue: BroadCastQueue() {

    override fun postRxBus(broadCastEntity: BroadCastEntity) {
        // A fresh event wraps the entity on every call.
        PluginBus.INSTANCE.get().post(BigGiftAreaQueueEvent(broadCastEntity))
    }
}
