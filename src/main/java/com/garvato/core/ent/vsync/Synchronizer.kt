/*
 * Holds incoming packets in a queue for each anchor and hands them to messageHandler once that
 * anchor's delay time has passed. recordDelayInfo creates or updates an anchor's state and then
 * drains the expired head of its queue. enqueueMessage stamps each packet with
 * onGetTime(delayInfo, pts) but queues it only if the anchor already has a state. Subclasses
 * define the time scale through onGetTime. clearAll drops every state and queued message, then
 * calls onClear.
 */
package com.garvato.core.ent.vsync

import com.yy.mobile.util.log.MLog
import com.garvato.core.ent.protos.PMobcli
import com.garvato.core.ent.protos.TypeRangeProvider
import com.garvato.core.ent.v2.EntContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * 按主播的视频延迟缓存消息，到期后再分发。
 */
abstract class Synchronizer {

    /**
     * Called for each released message on the thread that calls recordDelayInfo; if it is null,
     * expired messages are still polled from the queue and lost.
     */
    var messageHandler: ((PMobcli.Packet, EntContext?, TypeRangeProvider) -> Unit)? = null

    // 标识 RxBus 是否已经 attach
    private var isAttached: Boolean = false
    // 存储每个主播对应的延迟信息
    private val anchorStates: ConcurrentHashMap<Long, AnchorState> = ConcurrentHashMap()

    open fun attach() {
        this.isAttached = true
    }

    open fun detach() {
        this.isAttached = false
    }

    /**
     * Callers compare the result for the default time 0 (the current point) with the result for a
     * packet's pts, so both calls must use the same scale.
     */
    protected abstract fun onGetTime(testDelay: DelayInfo, time: Long = 0L): Long

    fun findDelayInfo(anchorUid: Long): DelayInfo? {
        return anchorStates[anchorUid]?.delayInfo
    }

    open fun getDelayInfo(anchorUid: Long): DelayInfo? {
        return findDelayInfo(anchorUid)
    }

    fun clearAll() {
        MLog.info(TAG, "Clear all video delay info: %s", this)
        anchorStates.clear()
        onClear()
    }


    /**
     * @Description 检测延迟信息
     * @param anchorUid Long
     * @param pts Long
     * @return Boolean 若满足如下所有条件则为 true：
     *                  1. 已 attach RxBus
     *                  2. anchorUid > 0
     *                  3. pts > 0
     *                  4. 存在有效的延迟信息
     *                  5. onGetTime(延迟信息) < onGetTime(延迟信息, pts)
     */
    fun isDelayReached(anchorUid: Long, pts: Long): Boolean {
        // Unattached, non-positive input or an anchor with no recorded delay all give false.
        if (isAttached && anchorUid > 0 && pts > 0) {
            findDelayInfo(anchorUid)?.run {
                return onGetTime(this) < onGetTime(this, pts)
            }
        }
        return false
    }

    fun enqueueMessage(anchorUid: Long, packet: PMobcli.Packet, context: EntContext?, message: TypeRangeProvider, pts: Long) {
        // A packet for an anchor that has never had delay info recorded is dropped without a log,
        // because no state exists yet.
        anchorStates[anchorUid]?.run {
            val id = this.sequence++
            var timestamp = onGetTime(testDelay = this.delayInfo, time = pts)
            // Used only for the log line; the queue keeps the absolute timestamp.
            val expired = timestamp - onGetTime(testDelay = this.delayInfo)
            MLog.debug(TAG, "appendMessage, max.min=%d.%d, expired=%d, sequence=%d", message.maxType, message.minType, expired, id)
            // The queue is first in, first out: dispatch stops at the first unexpired head, so an
            // entry that expires earlier waits behind it.
            messageQueue.offer(QueuedMessage(sequence = id, packet = packet, context = context, message = message, expiredTime = timestamp))
        }
    }

    // 从延迟消息队列中删除一些指定的不想收到的消息。
    fun removeMessages(anchorUid: Long, maxType: Int, minType: Int) {
        anchorStates[anchorUid]?.run {
            // An entry is removed only when both the max and min types match.
            messageQueue.removeAll { it.message.maxType == maxType && it.message.minType == minType }
        }
    }

    /*
     * 记录来自 RxBus 通知的延迟值。
    */
    protected fun recordDelayInfo(delayInfo: DelayInfo) {
        // putIfAbsent returns null when the new state was inserted, so the map is read again to
        // get the stored instance.
        var state = anchorStates.putIfAbsent(delayInfo.anchorUid, AnchorState())
        if (state == null) {
            state = anchorStates[delayInfo.anchorUid]
        }
        state?.run {
            this.delayInfo = delayInfo
        }
        // 分发已到期的延迟消息
        state?.run {
            // Queued messages are released only here, on each delay update.
            dispatchExpired()
        }
    }

    protected open fun onClear() {

    }

    /**
     * @Description 延迟信息类
     * @param anchorUid Long
     * @param delay Long
     */
    data class DelayInfo internal constructor(val anchorUid: Long, val delay: Long)

    // 延迟队列中的消息项
    private class QueuedMessage (
            val sequence: Int,
            val packet: PMobcli.Packet,
            val context: EntContext?,
            val message: TypeRangeProvider,
            val expiredTime: Long
    )

    // 每个主播维护一个延迟消息队列
    private inner class AnchorState {
        // 每收到一条消息 +1
        var sequence: Int = 0
        // 记录了每个主播的最新一次延迟信息
        var delayInfo: DelayInfo = DelayInfo(0L, 0L)
        // 延迟消息队列
        val messageQueue: LinkedBlockingQueue<QueuedMessage> = LinkedBlockingQueue()

        // 处理延迟队列中已经可以被 Dispatch 的项
        fun dispatchExpired(): Int {
            var i = 0
            var queuedMessage = messageQueue.peek()
            while (queuedMessage != null) {
                // For example, with expiredTime 1000, a current time of 1200 dispatches the entry,
                // while a current time of 900 ends the loop.
                when (queuedMessage.expiredTime <= onGetTime(this@AnchorState.delayInfo)) {
                    true -> {
                        messageHandler?.run {
                            MLog.debug(TAG, "Delay message fired, max.min=%d.%d, sequence=%d", queuedMessage.message.maxType, queuedMessage.message.minType, queuedMessage.sequence)
                            invoke(queuedMessage.packet, queuedMessage.context, queuedMessage.message)
                        }
                        // The entry is polled only after the handler returns, so if the handler
                        // throws, it stays at the head.
                        messageQueue.poll()
                        i++
                        queuedMessage = messageQueue.peek()
                    }
                    // Returns how many messages were dispatched before reaching the first
                    // unexpired one.
                    false -> return i
                }
            }
            return i
        }
    }

    companion object {
        private const val TAG = "Synchronizer"
    }
}
