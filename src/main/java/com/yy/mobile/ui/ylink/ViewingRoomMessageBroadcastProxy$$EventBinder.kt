/*
 * Routes bus events to the matching handler methods of a ViewingRoomMessageBroadcastProxy.
 * bindEvent subscribes the inherited project consumer to five event types on the default EventBus
 * and the plugin consumer to one type on the named plugin bus, and keeps every subscription in the
 * inherited disposable list. Incoming events then reach projectEventConsume or pluginEventConsume,
 * which test the event's type and call the target method for it. The invoke flag is set by
 * bindEvent and gates both consume methods, so events that arrive while it is false are dropped.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.entlive.events.LiveActivityFinishEventArgs
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.garvato.core.basechannel.data.SidPair
import com.garvato.core.redpacket.newuserpacket.result.NewUserPacketResult

class `ViewingRoomMessageBroadcastProxy$$EventBinder` :
    EventProxy<ViewingRoomMessageBroadcastProxy>() {
    override fun projectEventConsume(params: Any) {
        // An event whose type matches none of these checks is ignored.
        if (invoke.get()) {
            if (params is NewUserPacketResult) {
                target.onReceiveLiveRedPacket(params as NewUserPacketResult?)
            }
            if (params is LoginFailEvent) {
                target.onLoginFail(params as LoginFailEvent)
            }
            if (params is ConnectivityChangeEvent) {
                target.onConnectivityChange(params as ConnectivityChangeEvent)
            }
            if (params is SidPair) {
                target.channelMicStateMicKickLeave(params as SidPair)
            }
            if (params is ShowBindPhoneDialogEventArgs) {
                target.recShowBindPhoneDialog(params as ShowBindPhoneDialogEventArgs)
            }
            return
        }
    }

    override fun pluginEventConsume(params: Any) {
        if (invoke.get()) {
            if (params is LiveActivityFinishEventArgs) {
                target.liveActivityFinshEventArgs(params as LiveActivityFinishEventArgs)
            }
            return
        }
    }

    override fun bindEvent(target: ViewingRoomMessageBroadcastProxy) {
        // compareAndSet makes binding happen once, so a second call while already bound leaves the
        // target and the subscriptions unchanged.
        if (invoke.compareAndSet(false, true)) {
            // The target is set before subscribing because the consume methods dispatch to it.
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    NewUserPacketResult::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    LoginFailEvent::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ConnectivityChangeEvent::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    SidPair::class.java,
                    true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ShowBindPhoneDialogEventArgs::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
            // If the plugin bus is absent or is not an EventBus, the finish event is never
            // subscribed and liveActivityFinshEventArgs is never called, while the five project
            // subscriptions still stand.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null) {
                if (EventApi.getPluginBus("plugin_pluginunionlive") is EventBus)
                    mSniperDisposableList.add(
                        (EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(
                            LiveActivityFinishEventArgs::class.java,
                            true
                        ).subscribe(mPluginConsumer)
                    )
            }
            return
        }
    }
}
