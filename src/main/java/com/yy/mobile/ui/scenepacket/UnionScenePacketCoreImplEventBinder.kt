/*
 * Routes EventBus events to the matching UnionScenePacketCoreImpl handler by type. bindEvent
 * subscribes to the three event classes once and keeps each subscription in mSniperDisposableList.
 * projectEventConsume forwards events only while invoke is true.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.UserIdEvent

class UnionScenePacketCoreImplEventBinder : EventProxy<UnionScenePacketCoreImpl>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            // The type checks are independent ifs, so each event is tested against all three
            // classes.
            if (o is ChannelChangeEvent2) {
                target.onUpdateCurrentChannelInfo(o)
            }
            if (o is ChannelInfoEvent) {
                target.onLeaveChannel(o)
            }
            if (o is UserIdEvent) {
                target.onLoginSuccess(o)
            }
        }
    }

    override fun bindEvent(target: UnionScenePacketCoreImpl) {
        // compareAndSet turns repeated bindEvent calls into no-ops, so each event class is
        // subscribed at most once per binder.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelChangeEvent2::class.java, true, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelInfoEvent::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(
                EventBus.getDefault().register(UserIdEvent::class.java, true, true)
                    .subscribe(mProjectConsumer))
        }
    }
}
