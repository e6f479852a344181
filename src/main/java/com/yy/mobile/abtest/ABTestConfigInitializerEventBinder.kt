/*
 * Bridges the event bus to ABTestConfigInitializer: bindEvent subscribes the shared consumer to
 * UserIdEvent, and projectEventConsume forwards each such event to onLoginSucceed while bound.
 */
package com.yy.mobile.abtest

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.UserIdEvent

class ABTestConfigInitializerEventBinder: EventProxy<ABTestConfigInitializer>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is UserIdEvent) {
                target.onLoginSucceed(o)
            }
        }
    }

    override fun bindEvent(target: ABTestConfigInitializer) {
        // Only the first bind registers, and later calls leave the existing subscription as it is.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    UserIdEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
        }
    }
}
