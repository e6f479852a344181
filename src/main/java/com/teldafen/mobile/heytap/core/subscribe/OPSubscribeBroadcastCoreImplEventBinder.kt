/*
 * Routes event bus events to OPSubscribeBroadcastCoreImpl. bindEvent subscribes one shared
 * consumer to ProtocolWrapper and ChannelInfoEvent, and projectEventConsume dispatches each event
 * to onReceive or leaveCurrentChannel by its type. The invoke flag allows a single binding and
 * drops events while it is false.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper

/**
 * OPSubscribeBroadcastCoreImpl的事件绑定
 */

class OPSubscribeBroadcastCoreImplEventBinder : EventProxy<OPSubscribeBroadcastCoreImpl>() {
    /**
     * Sniper统一事件绑定，这里是事件的真正执行。
     */
    override fun projectEventConsume(arg: Any?) {
        // Events that arrive while the binder is not bound are ignored.
        if (!invoke.get()) return
        if (arg is ProtocolWrapper) {
            target.onReceive(arg)
        }
        if (arg is ChannelInfoEvent) {
            target.leaveCurrentChannel(arg)
        }
    }

    override fun bindEvent(target: OPSubscribeBroadcastCoreImpl) {
        // compareAndSet lets only the first bind proceed, so a second call cannot add duplicate
        // subscriptions.
        if (!invoke.compareAndSet(false, true)) return

        // The target is set before subscribing, so the consumer never dispatches to a missing
        // target.
        this.target = target

        // Both subscriptions share mProjectConsumer and are kept in mSniperDisposableList so they
        // can be removed together on unbind.
        mSniperDisposableList.add(EventBus.getDefault().register<ProtocolWrapper>(ProtocolWrapper::class.java,
                true).subscribe(mProjectConsumer))
        mSniperDisposableList.add(EventBus.getDefault().register<ChannelInfoEvent>(ChannelInfoEvent::class.java,
                true, true).subscribe(mProjectConsumer))

    }
}
