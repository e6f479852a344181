/*
 * Connects MvpRankDialog to two event buses and forwards matching events to it. bindEvent stores
 * the target and subscribes once, guarded by compareAndSet on invoke. It subscribes to
 * ChannelInfoEvent on the default EventBus, and to PkMvpRankListEvent on the plugin_telleren bus
 * if that bus exists and is an EventBus. Each consume method drops everything while invoke is
 * false, then calls leaveCurrentChannel or onRecieveRankList for the matching type.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `MvpRankDialog$$EventBinder` : EventProxy<MvpRankDialog>() {
    override fun projectEventConsume(data: Any?) {
        if (!invoke.get()) {
            return
        }
        if (data is ChannelInfoEvent) {
            val args = data
            target!!.leaveCurrentChannel(args)
        }
    }

    override fun pluginEventConsume(data: Any?) {
        if (!invoke.get()) {
            return
        }
        if (data is PkMvpRankListEvent) {
            val args = data
            target!!.onRecieveRankList(args)
        }
    }

    override fun bindEvent(target: MvpRankDialog) {
        // A second bindEvent while already active does nothing, so subscriptions are never
        // doubled.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChannelInfoEvent::class.java, true, true
                ).subscribe(
                    mProjectConsumer
                )
            )
            // If this bus is absent or not an EventBus, only the channel event is subscribed and
            // rank lists never reach the dialog.
            var bus = EventApi.getPluginBus("plugin_telleren")
            if (bus != null && bus is EventBus) {
                mSniperDisposableList.add(
                    (bus as EventBus).register(
                        PkMvpRankListEvent::class.java, true, true
                    ).subscribe(
                        mPluginConsumer
                    )
                )
            }
        }
    }
}
