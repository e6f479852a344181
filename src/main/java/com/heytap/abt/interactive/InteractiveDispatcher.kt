/*
 * Holds action callbacks keyed by name, and declares a listener that receives an action name with
 * its callback.
 */
package com.heytap.abt.interactive

class InteractiveDispatcher {
    val callbacks: MutableMap<String, ActionCallback> = HashMap()

    fun reset() {

    }

    fun register(action: String, data: String, callback: ActionCallback) {

    }

    fun dispatch(info: InteractiveInfo) {

    }

    interface ActionListener {
        fun onResult(action: String, cb: ActionCallback)
    }
}
