/*
 * Holds one process-wide initialization state and pushes every change to the registered listeners.
 * A new listener is called at once with the current state, so it sees the latest value even if
 * that value was set before it registered.
 */
package com.yy.mobile.init

import java.util.concurrent.CopyOnWriteArrayList

object BasePluginInit {
    enum class BaseInitState {
        SUC,
        FAIL,
        INITIALIZING,
        WAITING;
    }

    private var currentState: BaseInitState = BaseInitState.WAITING
    /**
     * Copy-on-write lets a listener add another listener during notification without breaking the
     * iteration.
     */
    private val listeners = CopyOnWriteArrayList<BaseInitListener>()

    var state: BaseInitState
        get() = currentState
        set(value) {
            currentState = value
            listeners.forEach { it.onStateChanged(value) }
        }

    fun addListener(callback: BaseInitListener) {
        listeners.add(callback)
        callback.onStateChanged(currentState)
    }

    interface BaseInitListener {
        fun onStateChanged(state: BaseInitState)
    }
}
