/*
 * Paces broadcast entities so a subclass's postRxBus receives them one at a time. Adding an entity
 * or unlocking sends a process message to a Handler bound to the constructing thread's looper.
 * When the queue is unlocked and idle, the handler polls the head entity, delivers it, and
 * schedules pollRunnable after the entity's time, so the next entity waits that long. When the
 * handler is idle and the deque is empty, it delivers a new entity flagged end instead. Locking
 * stops processing, and a timed lock clears itself through unlockRunnable.
 */
package com.garvato.core.messagequeue.newqueue

import android.os.Handler
import android.os.Message
import com.garvato.core.messagequeue.BroadCastEntity
import java.util.LinkedList

abstract class BroadCastQueue {

  companion object {

    protected val processMsgWhat = 1
  }

  protected var messageQueue = LinkedList<BroadCastEntity>()
  protected var isProcessing = false
  @Volatile
  protected var isLocked = false

  fun addMsgToLast(entity: BroadCastEntity) {
    messageQueue.addLast(entity)
    // Skipping the send while a process message is already pending stops a burst of adds from
    // queuing duplicate wakeups.
    if (!mHandler.hasMessages(processMsgWhat)) {
      mHandler.sendEmptyMessage(processMsgWhat)
    }
  }

  fun addMsgToFirst(entity: BroadCastEntity) {
    messageQueue.addFirst(entity)
    if (!mHandler.hasMessages(processMsgWhat)) {
      mHandler.sendEmptyMessage(processMsgWhat)
    }
  }


  fun lock() {
    isLocked = true
    mHandler.removeCallbacks(unlockRunnable)
    if (!mHandler.hasMessages(processMsgWhat)) {
      mHandler.sendEmptyMessage(processMsgWhat)
    }
  }

  fun lock(timeout: Long) {
    isLocked = true
    mHandler.removeCallbacks(unlockRunnable)
    // A later lock or unlock cancels this pending auto-unlock.
    mHandler.postDelayed(unlockRunnable, timeout)
  }

  fun unLock() {
    isLocked = false
    mHandler.removeCallbacks(unlockRunnable)
    if (!mHandler.hasMessages(processMsgWhat)) {
      mHandler.sendEmptyMessage(processMsgWhat)
    }
  }

  protected var pollRunnable: Runnable = object : Runnable {
    override fun run() {
      // Clearing isProcessing before the send lets the handler take the next entity.
      isProcessing = false
      mHandler.sendEmptyMessage(processMsgWhat)
    }
  }

  private val unlockRunnable = object : Runnable {
    override fun run() {
      isLocked = false
      if (!mHandler.hasMessages(processMsgWhat)) {
        mHandler.sendEmptyMessage(processMsgWhat)
      }
    }
  }

  internal abstract fun postRxBus(broadCastEntity: BroadCastEntity)

  fun onDestroy() {
    if (messageQueue.size > 0) {
      messageQueue.clear()
    }
    isProcessing = false
    mHandler.removeCallbacksAndMessages(null)
  }

  private var mHandler: Handler = object : Handler() {
    override
    fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      if (msg.what == processMsgWhat && !isLocked) {
        if (!isProcessing && messageQueue.size > 0) {
          isProcessing = true
          var broadCastEntity = messageQueue.pollFirst()
          postRxBus(broadCastEntity)
          // The entity's time is a delay in milliseconds; for example, a time of 3000 holds back
          // the next entity for three seconds.
          postDelayed(pollRunnable, broadCastEntity.time.toLong())
        } else if (!isProcessing && messageQueue.size == 0) {
          var broadCastEntity = BroadCastEntity()
          broadCastEntity.end = true
          postRxBus(broadCastEntity)
        }
      }
    }
  }
}
