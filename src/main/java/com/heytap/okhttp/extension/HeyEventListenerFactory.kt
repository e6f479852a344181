/*
 * Supplies OkHttp with per-call listeners that wrap the delegate factory's listener in a
 * CallStatEventListener, together with HeyCenter's dispatcher and HttpStatHelper component. Both
 * are null when heyCenter is null.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import okhttp3.Call
import okhttp3.EventListener

class HeyEventListenerFactory : EventListener.Factory {
    val factory: EventListener.Factory
    val heyCenter: HeyCenter?
    private constructor(factory: EventListener.Factory, heyCenter: HeyCenter?) {
        this.factory = factory
        this.heyCenter = heyCenter
    }

    companion object {
        @JvmStatic
        fun newInstance(factory: EventListener.Factory, heyCenter: HeyCenter?): EventListener.Factory {
            // Wrapping an existing HeyEventListenerFactory reuses its inner delegate with the new
            // heyCenter, so repeated calls never stack wrappers.
            return if (factory is HeyEventListenerFactory) {
                HeyEventListenerFactory(factory.factory, heyCenter)
            } else {
                HeyEventListenerFactory(factory, heyCenter)
            }
        }
    }

    override fun create(call: Call): EventListener {
        val statHelper = heyCenter?.getComponent(HttpStatHelper::class.java)
        return CallStatEventListener(factory.create(call), heyCenter?.dispatcher(), statHelper)
    }
}
