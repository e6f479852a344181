/*
 * Routes ProfileUpdateEvent from the EventBus to OPProfileImpl.onUpdateProfileByThirdParty. Events
 * are dropped while the invoke flag is false or when the event is null.
 */
package com.teldafen.mobile.heytap.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ProfileUpdateEvent

class OPProfileImplEventBinder : EventProxy<OPProfileImpl>() {
    override fun projectEventConsume(event: Any?) {
        if (!invoke.get() || event == null) {
            return
        }
        if (event is ProfileUpdateEvent) {
            target.onUpdateProfileByThirdParty(event)
        }
    }

    override fun bindEvent(source: OPProfileImpl?) {
        // compareAndSet lets only the first bind register; later calls, even with another source,
        // keep the first target and add no second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = source
            mSniperDisposableList.add(EventBus.getDefault().register(ProfileUpdateEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
