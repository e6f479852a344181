/*
 * Holds a queue of messages for each anchor and releases each message only once that anchor's
 * video delay has passed. A subclass supplies the clock through onGetTime and sends delay updates
 * to updateDelayInfo. updateDelayInfo creates the anchor's state on first use, then hands every
 * due message to expiredCallback in queue order. appendMessage stamps each message with an expiry
 * time from the current delay info. clearAllVideoDelayInfo drops every queued message without
 * delivering it.
 */
package com.garvato.core.ent.vsync

import com.yy.mobile.util.log.MLog
import com.garvato.core.ent.protos.PMobcli.MobPacket
import com.garvato.core.ent.protos.TypeRangeProvider
import com.garvato.core.ent.v2.EntRequest

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

abstract class BaseSynchronizer {

    companion object {
        private const val TAG = "Synchronizer"
    }

    /**
     * Only isFutureMessage reads this flag, so attach must be called before it can return true.
     */
    private var isAttached = false

    /**
     * If this is null, due messages are still removed from the queue and lost.
     */
    var expiredCallback: ((MobPacket, EntRequest?, TypeRangeProvider) -> Unit)? = null
    /**
     * Entries are created only by updateDelayInfo, so appendMessage silently drops messages for an
     * anchor that has had no delay update yet.
     */
    private val anchorStates = ConcurrentHashMap<Long, AnchorState>()

    data class VideoDelayInfo(val anchorUid: Long, val delay: Long)

    private class DelayedMessage(
        val sequence: Int,
        val packet: MobPacket,
        val entContext: EntRequest?,
        val message: TypeRangeProvider,
        val expiredTime: Long
    )

    private inner class AnchorState {

        // This is post-incremented per appended message, so the first one gets 0; it only appears
        // in logs.
        var sequence = 0
        var delayInfo = VideoDelayInfo(0, 0)
        val messageQueue = LinkedBlockingQueue<DelayedMessage>()

        // Delivers queued messages whose expiry time has been reached, in queue order.
        fun fireExpired(): Int {
            var count = 0
            var head = messageQueue.peek()
            // Stops at the first head that is not yet due, so a later message with an earlier
            // expiry waits behind it.
            while (head != null && head.expiredTime <= onGetTime(delayInfo)) {

                expiredCallback?.also {
                    MLog.debug(TAG, "Delay message fired, max.min=%d.%d, sequence=%d",
                        head.message.maxType, head.message.minType, head.sequence)
                    it(head.packet, head.entContext, head.message)
                }

                messageQueue.poll()
                head = messageQueue.peek()
                count++
            }
            return count
        }
    }

    open fun attach() {
        isAttached = true
    }

    open fun detach() {
        isAttached = false
    }

    fun getVideoDelayInfo(anchorUid: Long): VideoDelayInfo? {
        return anchorStates[anchorUid]?.delayInfo
    }

    open fun getInitialVideoDelayInfo(anchorUid: Long): VideoDelayInfo? {
        return getVideoDelayInfo(anchorUid)
    }

    fun clearAllVideoDelayInfo() {
        MLog.info(TAG, "Clear all video delay info: %s", this)
        anchorStates.clear()
        onClearAll()
    }

    /**
     * With the subclass clock, onGetTime(info, 50) adds info.delay, not 50: a stored delay of 300
     * makes this true.
     */
    fun isFutureMessage(anchorUid: Long, delay: Long): Boolean {
        if (isAttached && anchorUid > 0 && delay > 0) {
            val delayInfo = getVideoDelayInfo(anchorUid)
            if (delayInfo != null && onGetTime(delayInfo, 0) < onGetTime(delayInfo, delay)) {
                return true
            }
        }
        return false
    }

    fun appendMessage(anchorUid: Long, packet: MobPacket, entContext: EntRequest?, message: TypeRangeProvider, delay: Long) {
        anchorStates[anchorUid]?.also {
            val sequence = it.sequence++
            val expiredTime = onGetTime(it.delayInfo, delay)
            MLog.debug(TAG, "appendMessage, max.min=%d.%d, expired=%d, sequence=%d",
                message.maxType, message.minType, expiredTime - onGetTime(it.delayInfo), sequence)
            it.messageQueue.offer(DelayedMessage(sequence, packet, entContext, message, expiredTime))
        }
    }

    fun removeMessages(anchorUid: Long, maxType: Int, minType: Int) {
        val anchorState = anchorStates[anchorUid]
        // Removes every matching message without firing it; the toInt conversion lets Int
        // arguments match the message's type fields.
        anchorState?.messageQueue?.removeAll { it.message.maxType.toInt() == maxType && it.message.minType.toInt() == minType }
    }

    /**
     * Returns the current time when delay is 0; the subclass decides how a positive delay shifts
     * it.
     */
    protected abstract fun onGetTime(info: VideoDelayInfo, delay: Long = 0): Long

    protected open fun onClearAll(): Unit = Unit

    protected fun updateDelayInfo(delayInfo: VideoDelayInfo) {
        // putIfAbsent keeps an existing state's queue and sequence, and only the delay info is
        // replaced.
        anchorStates.putIfAbsent(delayInfo.anchorUid, AnchorState())
        anchorStates[delayInfo.anchorUid]?.apply {
            this.delayInfo = delayInfo
            // Queued messages are released only from here, so nothing fires until a new delay
            // update arrives.
            fireExpired()
        }
    }
}
