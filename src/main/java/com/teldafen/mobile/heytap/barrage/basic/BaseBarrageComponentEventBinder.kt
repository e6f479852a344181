/*
 * Event proxy that subscribes to DanMuEventArgs on the default EventBus and hands each event to
 * the bound component's addBarrageNotify. bindEvent subscribes only when invoke moves from false
 * to true, and events are ignored while invoke is false.
 */
package com.teldafen.mobile.heytap.barrage.basic

import com.teldafen.mobile.heytap.privilege.danmu.DanMuEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class BaseBarrageComponentEventBinder : EventProxy<BaseBarrageComponent>() {

    override fun projectEventConsume(event: Any?) {
        if (!invoke.get()) {
            return
        }
        when (event) {
            is DanMuEventArgs -> target.addBarrageNotify(event)
            else -> {
            }
        }
    }

    override fun bindEvent(target: BaseBarrageComponent?) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(DanMuEventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
