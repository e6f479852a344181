/*
 * Broadcast queue whose deliveries, end markers included, go to the plugin bus as
 * MessageQueueNotifyEvent instances.
 */
package com.garvato.core.messagequeue.newqueue

import com.duowan.mobile.entlive.events.MessageQueueNotifyEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.garvato.core.messagequeue.BroadCastEntity

class VideoAreaQueue : BroadCastQueue() {

  override fun postRxBus(broadCastEntity: BroadCastEntity) {
    PluginBus.INSTANCE.get().post(MessageQueueNotifyEvent(broadCastEntity))
  }

}
