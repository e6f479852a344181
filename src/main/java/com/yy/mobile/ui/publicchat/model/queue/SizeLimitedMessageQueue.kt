/*
 * Keeps its size near maxSize by dropping the oldest message. Each add wakes the threads waiting
 * in next, and every change except size() is guarded by the shared lock.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.garvato.core.channel.ChannelMessage

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

open class SizeLimitedMessageQueue(val maxSize:Int = 200) : MessageQueue2 {

    protected val lock = Any()

    protected var queue:Queue<ChannelMessage> = ConcurrentLinkedQueue<ChannelMessage>()

    override fun add(msg: ChannelMessage): Boolean {
        synchronized(lock) {
            // drop the oldest message once the limit is exceeded
            if (queue.size > maxSize) {
                queue.poll()
            }
            (lock as java.lang.Object).notifyAll()
            return queue.offer(msg)
        }
    }

    override fun next(): ChannelMessage {
        synchronized(lock) {
            while (queue.isEmpty()) {
                (lock as java.lang.Object).wait()
            }
            return queue.poll()
        }
    }

    override fun takeAll(): Collection<ChannelMessage> {
        val messageList = mutableListOf<ChannelMessage>()
        synchronized(lock) {
            // Copies under the lock without removing anything, so the caller gets a snapshot and
            // the queue keeps its messages.
            messageList.addAll(queue)
        }
        return messageList
    }

    override fun size(): Int {
        return queue.size
    }

    override fun clear() {
        synchronized(lock) {
            queue.clear()
        }
    }

}
