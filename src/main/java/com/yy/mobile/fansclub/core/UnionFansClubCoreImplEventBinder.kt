/*
 * Connects UnionFansClubCoreImpl to the event bus, forwarding each ProtocolWrapper event to
 * onFansClubReceive while bound.
 */
package com.yy.mobile.fansclub.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ProtocolWrapper

class UnionFansClubCoreImplEventBinder : EventProxy<UnionFansClubCoreImpl>() {

    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is ProtocolWrapper) {
                target.onFansClubReceive(event)
            }
        }
    }

    override fun bindEvent(bindTarget: UnionFansClubCoreImpl) {
        // compareAndSet lets only the first bind register. Later calls while bound change neither
        // the target nor the subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            target = bindTarget
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
