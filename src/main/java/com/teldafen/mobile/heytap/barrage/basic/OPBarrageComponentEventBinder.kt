/*
 * Subscribes an OPBarrageComponent to DanMuEventArgs on the event bus and forwards each event to
 * addBarrageNotify. The invoke flag turns a second bindEvent call into a no-op while it is set.
 * Events that arrive while the flag is false are ignored.
 */
package com.teldafen.mobile.heytap.barrage.basic

import com.teldafen.mobile.heytap.privilege.event.DanMuEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

open class OPBarrageComponentEventBinder : EventProxy<OPBarrageComponent>() {
    override fun bindEvent(target: OPBarrageComponent) {
        if (!invoke.compareAndSet(
                false,
                true
            )) return
        // target is set before subscribing, so projectEventConsume can dereference it with !!.
        this.target = target
        mSniperDisposableList.add(
            EventBus.getDefault().register(
                DanMuEventArgs::class.java,
                true
            )
                .subscribe(this.mProjectConsumer)
        )
    }

    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is DanMuEventArgs) {
                target!!.addBarrageNotify(o)
            }
        }
    }

}
