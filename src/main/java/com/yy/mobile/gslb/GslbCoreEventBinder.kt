/*
 * Subscribes GslbCore to foreground and background events on the default EventBus. It passes each
 * received event through the shared consumer to the matching GslbCore handler.
 */
package com.yy.mobile.gslb

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent
import com.yy.mobile.plugin.main.events.AppToForegroundEvent

class GslbCoreEventBinder : EventProxy<GslbCore>() {
    override fun bindEvent(target: GslbCore?) {
        // compareAndSet lets only the call that flips invoke from false to true store the target
        // and register. A second bind while already bound therefore adds no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(AppToForegroundEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AppToBackgroundEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(`object`: Any?) {
        // Events are forwarded only while invoke is set; anything else, or any other event type,
        // is ignored.
        if (invoke.get()) {
            if (`object` is AppToForegroundEvent) target.onBack2foreground(`object` as AppToForegroundEvent)
            if (`object` is AppToBackgroundEvent) target.onFore2background(`object` as AppToBackgroundEvent)
        }
    }
}
