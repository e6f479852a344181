/*
 * Subscribes an OPPKChannelMvpSvgaModule to AvatarUrlEvent on the event bus and forwards each
 * event to onChannelMvpSvgaPlay. Repeated binds register only once, and events are ignored while
 * the invoke flag is false.
 */
package com.teldafen.mobile.heytap.pk.module

import com.teldafen.mobile.heytap.pk.mvp.AvatarUrlEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

open class `OPPKChannelMvpSvgaModule$$EventBinder` : EventProxy<OPPKChannelMvpSvgaModule>() {
    override fun bindEvent(target: OPPKChannelMvpSvgaModule) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(AvatarUrlEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(eventArgs: Any) {
        if (!invoke.get()) return
        if (eventArgs is AvatarUrlEvent) {
            target.onChannelMvpSvgaPlay(eventArgs)
        }
    }
}
