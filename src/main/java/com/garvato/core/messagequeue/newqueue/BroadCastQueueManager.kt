/*
 * Singleton entry point that routes add, lock and unlock calls by tag to the factory's queue
 * instances, registering the video area, public chat and big gift tags when the factory is built.
 * A tag that is not registered makes each call do nothing, because getQueue returns null.
 */
package com.garvato.core.messagequeue.newqueue

import com.yy.mobile.util.log.MLog
import com.garvato.core.messagequeue.BroadCastEntity

object BroadCastQueueManager {
  private const val TAG = "BroadCastQueueManager"
  private var factory:BroadCastQueueFactory? = null
  init {
    initFactory()
  }

  private fun initFactory() {
    factory = BroadCastQueueFactory()
    factory?.injectQueue("video_area_queue", VideoAreaQueue::class.java)
    factory?.injectQueue("public_chat_area_queue", PublicChatQueue::class.java)
    factory?.injectQueue("big_gift_area_queue", BigGiftQueue::class.java)
  }

  private fun getQueue(tag:String): BroadCastQueue? {
    // destroy() sets the factory to null, so the next lookup rebuilds it with the default
    // registrations.
    if (factory == null) {
      initFactory()
    }
    return factory?.getQueueInstance(tag) ?: null
  }

  fun addMsgToFirst(entity: BroadCastEntity, queueTag:String) {
    getQueue(queueTag)?.addMsgToFirst(entity)
  }

  fun addMsgToLast(entity: BroadCastEntity, queueTag:String) {
    getQueue(queueTag)?.addMsgToLast(entity)
  }

  fun lockQueue(queueTag:String) {
    val queue = getQueue(queueTag)
    queue?.lock()
    MLog.debug(TAG, "lock queue :${queue} tag: ${queueTag}")
  }

  fun lockQueue(queueTag:String, timeout: Long) {
    val queue = getQueue(queueTag)
    queue?.lock(timeout)
    MLog.debug(TAG, "lock queue :${queue} tag: ${queueTag} timeout: $timeout")
  }

  fun unLockQueue(queueTag:String) {
    val queue = getQueue(queueTag)
    queue?.unLock()
    MLog.debug(TAG, "unlock queue :${queue} tag: ${queueTag}")
  }

  @JvmStatic
  fun destroy(queueTag: String) {
    // Only the instance is removed and the tag stays registered, so a later call creates a fresh
    // queue.
    factory?.removeInjectQueue(queueTag)
  }

  fun destroy() {
    factory?.removeAllInjectQueue()
    factory = null
  }
}
