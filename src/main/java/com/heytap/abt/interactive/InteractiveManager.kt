/*
 * Routes actions to ActionHandlers stored by action name in a process-wide singleton. Callers
 * register handlers, either keeping or replacing an existing one, then dispatch by name. An
 * unknown name reports HANDLER_NOT_FOUND to the callback, if one is given. Each method here
 * synchronizes on the handler map.
 */
package com.heytap.abt.interactive

import android.app.Activity
import com.heytap.abt.api.log.LogHelper

class InteractiveManager {
    val handlers: MutableMap<String, ActionHandler> = HashMap()

    /**
     * 唤醒对应的action，如果未注册，则返回未注册错误
     */
    fun dispatch(activty: Activity, action: String, protocolJson: String, optParam: Map<String, Any>, callback: ActionCallback?) {
        // Only the lookup is locked. handle runs outside the lock, so a slow handler does not
        // block register or unregister.
        val handler= synchronized(handlers) {
            handlers[action]
        }
        if (handler != null) {
            handler.handle(activty, InteractiveInfo(action, protocolJson, optParam), callback)
        } else {
            callback?.onError(ErrorCode.HANDLER_NOT_FOUND)
        }
    }

    /**
     * 注册handler，如果已经注册，则返回
     */
    fun register(handler: ActionHandler) {
        synchronized(handlers) {
            // The first registration wins: a second handler for "share" is not stored, and the
            // first stays with only a log line.
            if (!handlers.containsKey(handler.actionName)) {
                handlers.put(handler.actionName, handler)
            } else {
                LogHelper.verbose(TAG, "already register handler, register failed")
            }
        }
    }

    fun getHandler(action: String): ActionHandler? {
        return synchronized(handlers) {
            handlers.get(action)
        }
    }

    /**
     * 注册handler，如果已经注册，则替换
     */
    fun registerOrReplace(newHandler: ActionHandler) {
        synchronized(handlers) {
            if (handlers.containsKey(newHandler.actionName)) {
                handlers.remove(newHandler.actionName)
            }
            handlers.put(newHandler.actionName, newHandler)
        }
    }

    /**
     * 释放
     */
    fun unregister(action: String) {
        synchronized(handlers) {
            if (handlers.remove(action) == null) {
                LogHelper.verbose(TAG, "unregister failed. has not handler, action:$action")
            }
        }
    }

    companion object {
        /**
         * Created on the first getInstance call, under a lock, so all threads share one instance.
         */
        private val sInstance: InteractiveManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InteractiveManager()
        }

        fun getInstance(): InteractiveManager {
            return sInstance
        }

        val TAG = "InteractiveManager"
    }
}
