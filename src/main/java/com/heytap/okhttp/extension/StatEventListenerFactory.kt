/*
 * Wraps an OkHttp EventListener.Factory so that each call gets a StatEventListener around the
 * delegate's listener. When a HeyCenter exists, it also gets that HeyCenter's dispatcher and
 * HttpStatHelper.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import okhttp3.Call
import okhttp3.EventListener

class StatEventListenerFactory private constructor(
    val delegate: EventListener.Factory,
    val heyCenter: HeyCenter?
) : EventListener.Factory {

    override fun create(call: Call): EventListener {
        val statHelper = heyCenter?.getComponent(HttpStatHelper::class.java)
        return StatEventListener(delegate.create(call), heyCenter?.dispatcher(), statHelper)
    }

    companion object {
        @JvmStatic
        fun wrap(factory: EventListener.Factory, heyCenter: HeyCenter?): EventListener.Factory {
            // An existing instance is unwrapped first so that repeated wraps don't nest, and the
            // new heyCenter replaces the old one.
            return if (factory is StatEventListenerFactory) {
                StatEventListenerFactory(factory.delegate, heyCenter)
            } else {
                StatEventListenerFactory(factory, heyCenter)
            }
        }
    }
}
