package com.teldafen.mobile.heytap.core.subscribe

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.LeaveChannelEvent
import com.yy.mobile.plugin.main.model.ProtocolHolder

/**
 * OppoSubscribeBroadcastCoreImpl EventProxy determine how to bind events or how to subBinding them.
 */
class `OppoSubscribeBroadcastCoreImpl$$EventBinder` : EventProxy<OppoSubscribeBroadcastCoreImpl>() {
    override fun projectEventConsume(o: Any?) {
        // Events are dropped until bindEvent has set invoke to true.
        if (invoke.get()) {
            if (o is ProtocolHolder) {
                target.onReceive(o)
            }
            if (o is LeaveChannelEvent) {
                target.leaveCurrentChannel(o)

            }
        }
    }

    override fun bindEvent(target: OppoSubscribeBroadcastCoreImpl?) {
        // compareAndSet lets only the first call register; later calls keep the existing
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            val tempDis = EventBus.getDefault().register(ProtocolHolder::class.java,true).subscribe(mProjectConsumer)
            mSniperDisposableList.add(tempDis)
            // Synchronous registration, matching leaveCurrentChannel's @BusEvent(sync = true).
            val tempDis1 = EventBus.getDefault().register(LeaveChannelEvent::class.java,true,true).subscribe(mProjectConsumer)
            mSniperDisposableList.add(tempDis1)
        }
    }


}
