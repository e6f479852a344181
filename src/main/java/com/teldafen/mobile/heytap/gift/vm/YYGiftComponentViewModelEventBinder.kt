/*
 * Links the gift component view model to the "plugin_pluginunionlive" event bus. bindEvent
 * subscribes the shared consumer to two event types, and pluginEventConsume passes each received
 * event to the matching view model handler.
 */
package com.teldafen.mobile.heytap.gift.vm

import com.duowan.mobile.entlive.events.ArGiftLockStatusEventArgs
import com.duowan.mobile.entlive.events.FreeGiftGetEventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class YYGiftComponentViewModelEventBinder : EventProxy<YYGiftComponentViewModel>() {
    override fun pluginEventConsume(data: Any?) {
        // Events are dropped until bindEvent has set invoke to true.
        if (invoke.get()) {
            if (data is ArGiftLockStatusEventArgs) {
                target.onArGiftLockStatus(data)
            }
            if (data is FreeGiftGetEventArgs) {
                target.onFreeGiftGet(data)
            }
        }
    }

    override fun bindEvent(target: YYGiftComponentViewModel?) {
        // compareAndSet lets only the first call bind, so later calls neither register again nor
        // replace the target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // If the plugin bus is missing or is not an EventBus, nothing is subscribed.
            // Disposables are kept in mSniperDisposableList.
            if ((EventApi.getPluginBus("plugin_pluginunionlive") as? EventBus) != null) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as? EventBus)?.register(ArGiftLockStatusEventArgs::class.java, true, true)?.subscribe(mPluginConsumer))
            }
            if ((EventApi.getPluginBus("plugin_pluginunionlive") as? EventBus) != null) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as? EventBus)?.register(FreeGiftGetEventArgs::class.java, true)?.subscribe(mPluginConsumer))
            }
        }
    }
}
