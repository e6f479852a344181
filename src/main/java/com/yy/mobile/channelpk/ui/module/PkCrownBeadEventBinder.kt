/*
 * Routes ChannelInfoLoadEvent from the EventBus to a PkCrownBead. bindEvent stores the target and
 * subscribes only once, guarded by the invoke flag, and projectEventConsume forwards matching
 * events while bound.
 */
package com.yy.mobile.channelpk.ui.module

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent

class PkCrownBeadEventBinder : EventProxy<PkCrownBead>() {
    override fun bindEvent(target: PkCrownBead?) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(o: Any) {
        if (invoke.get() && o is ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess(o)
        }
    }
}
