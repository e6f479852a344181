/*
 * Maps queue type strings to BroadCastQueue subclasses and lazily creates one instance per type by
 * reflection. A type must be registered through injectQueue before getQueueInstance can return
 * anything. Unknown types and creation failures are logged and return null. Removing instances
 * calls their onDestroy, which drops their pending handler work.
 */
package com.garvato.core.messagequeue.newqueue

import com.yy.mobile.util.log.MLog
import java.util.concurrent.ConcurrentHashMap

class BroadCastQueueFactory {
  private val mTag = "BroadCastQueueFactory"
  private val queueInstances = ConcurrentHashMap<String, BroadCastQueue>()
  private val queueClasses = ConcurrentHashMap<String, Class<out BroadCastQueue>>()

  fun injectQueue(type: String, modeClass: Class<out BroadCastQueue>) {
    // The first class registered for a type is kept, and later registrations for that type are
    // ignored.
    if (!queueClasses.containsKey(type)) {
      queueClasses[type] = modeClass
    }
  }

  fun getQueueInstance(type: String): BroadCastQueue? {
    try {
      val queueClass = queueClasses[type]
      queueClass?.let { modeClass ->
        if (queueInstances[type] == null) {
          synchronized(BroadCastQueueFactory::class.java) {
            // Checking again inside the lock stops two callers from each creating an instance.
            queueInstances[type]?.let { existing -> return existing }
            val instance = modeClass.newInstance()
            queueInstances[type] = instance
            return instance
          }
        }

        return queueInstances[type]
      } ?: let {
        MLog.error(mTag, "No registerQueueClass for: $type")
        return null
      }
    } catch (th: Throwable) {
      MLog.error(mTag, "getQueueInstance error == $th")
      return null
    }
  }

  fun removeAllInjectQueue() {
    queueInstances.forEach { it.value.onDestroy() }
    queueInstances.clear()
    queueClasses.clear()
    MLog.info(mTag, "removeAllInjectQueue call")
  }

  fun removeInjectQueue(type: String) {
    queueInstances[type]?.let { it.onDestroy() }
    queueInstances.remove(type)
    MLog.info(mTag, "removeInjectQueue call")
  }
}
