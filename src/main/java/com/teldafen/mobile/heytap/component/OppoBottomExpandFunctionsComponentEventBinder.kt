/*
 * Connects OppoBottomExpandFunctionsComponent to the event buses and routes each event type to its
 * handler. bindEvent stores the target and subscribes eight event types on the default EventBus
 * through mProjectConsumer, plus PluginsLoadedEvent on the "plugin_pluginunionlive" bus through
 * mPluginConsumer, keeping every subscription in mSniperDisposableList. projectEventConsume and
 * pluginEventConsume dispatch by the event's concrete type, and only while the invoke flag is set,
 * so nothing reaches the component before binding.
 */
package com.teldafen.mobile.heytap.component

import com.duowan.mobile.entlive.events.LiveBridgeEvent
import com.duowan.mobile.entlive.events.PluginsLoadedEvent
import com.duowan.mobile.entlive.events.UnReadMessageCountEvent
import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.ChannelLoginRolersEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent

class OppoBottomExpandFunctionsComponentEventBinder :
    EventProxy<OppoBottomExpandFunctionsComponent>() {
    override fun projectEventConsume(event: Any) {
        // Each type check is independent: an event is passed to every handler whose type it
        // matches, and events of unlisted types are dropped.
        if (invoke.get()) {
            if (event is ShowNewLoginDialogEvent) {
                // ShowNewLoginDialogEvent and UnReadMessageCountEvent reach handlers whose
                // @BusEvent carries no sync flag; the other project events go to sync handlers.
                target.showNewLoginDialog(event )
            }
            if (event is ShowBottomExpandEvent) {
                target.onShowBottomExpandFunctionsComponent(event )
            }
            if (event is UserIdEvent) {
                target.onLoginSucceed(event )
            }
            if (event is LoginFailEvent) {
                target.onLoginFail(event )
            }
            if (event is LiveBridgeEvent) {
                target.onCurrentChannelOneChat(event )
            }
            if (event is ChannelInfoEvent) {
                target.leaveCurrentChannel(event )
            }
            if (event is ChannelLoginRolersEvent) {
                target.onChannelCurrentLoginRolers(event )
            }
            if (event is UnReadMessageCountEvent) {
                target.updateUnReadMessageCount(event )
            }
        }
    }

    override fun pluginEventConsume(arg: Any?) {
        // The only event routed from the plugin bus is PluginsLoadedEvent, which goes to
        // onGetPlugs to attempt a grid build.
        if (invoke.get()) {
            if (arg is PluginsLoadedEvent) {
                target.onGetPlugs(arg)
            }
        }
    }


    override fun bindEvent(target: OppoBottomExpandFunctionsComponent) {
        // compareAndSet makes binding happen once while invoke stays true, so the component's
        // repeated bindEvent calls in onViewCreated do not add duplicate subscriptions or replace
        // the target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // ShowNewLoginDialogEvent and UnReadMessageCountEvent use register while the rest use
            // registerSync, matching the sync flags on their @BusEvent handlers.
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ShowNewLoginDialogEvent::class.java, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ShowBottomExpandEvent::class.java,
                    true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    UserIdEvent::class.java, true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    LoginFailEvent::class.java, true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    LiveBridgeEvent::class.java, true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChannelInfoEvent::class.java, true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChannelLoginRolersEvent::class.java, true, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    UnReadMessageCountEvent::class.java, true
                ).subscribe(mProjectConsumer)
            )
            // The plugin bus is looked up only at bind time. If it is absent or not an
            // EventBus, PluginsLoadedEvent never reaches onGetPlugs for this binding.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null) {
                if (EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                    mSniperDisposableList.add(
                        (EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(
                            PluginsLoadedEvent::class.java, true, true
                        )
                            .subscribe(mPluginConsumer)
                    )
                }
            }
        }
    }
}
