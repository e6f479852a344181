/*
 * Message queue backed by a blocking queue bounded at 100 messages: add refuses new messages while
 * it is full, and next waits until a message arrives.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.garvato.core.channel.ChannelMessage

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

class BlockingMessageQueue : MessageQueue2 {

    private var mPriorityQueue: BlockingQueue<ChannelMessage> = ArrayBlockingQueue(100)

    override fun add(msg: ChannelMessage): Boolean {
        return mPriorityQueue.offer(msg)
    }

    @Throws(InterruptedException::class)
    override fun next(): ChannelMessage {
        return mPriorityQueue.take()
    }

    override fun takeAll(): Collection<ChannelMessage> {
        // Returns the backing queue itself rather than a copy, so nothing is removed and later
        // changes show through.
        return mPriorityQueue
    }

    override fun size(): Int {
        return mPriorityQueue.size
    }

    override fun clear() {
        mPriorityQueue.clear()
    }

}
