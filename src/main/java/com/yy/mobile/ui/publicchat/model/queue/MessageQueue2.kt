/*
 * Queue contract used by the dispatchers: next may block until a message arrives, and takeAll
 * returns the current contents.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.garvato.core.channel.ChannelMessage

interface MessageQueue2 {

    fun add(msg: ChannelMessage):Boolean

    @Throws(InterruptedException::class)
    fun next():ChannelMessage

    fun takeAll(): Collection<ChannelMessage>

    fun size():Int

    fun clear()

}
