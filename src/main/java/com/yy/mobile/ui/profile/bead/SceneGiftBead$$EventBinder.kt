/*
 * Connects SceneGiftBead to its event buses and hands each incoming event object to the bead
 * method that matches its runtime type. bindEvent must run first, because it stores the target and
 * sets the invoke flag, and both consume methods drop everything while that flag is unset. Project
 * events come from the default EventBus. One BooleanFlagEvent subscription is added on the bus
 * named "plugin_pluginunionlive" only when that bus exists and is an EventBus. Every subscription
 * is kept in mSniperDisposableList. The type checks are separate ifs rather than else-if, so an
 * object matching several types would reach each matching handler.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.BooleanFlagEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.duowan.mobile.entlive.events.TypeEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.EmptyEventThree2
import com.yy.mobile.plugin.main.events.GiftIconChangeEvent
import com.yy.mobile.plugin.main.events.GiftShowEvent
import com.yy.mobile.plugin.main.events.JsonCallbackPayload
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest
import com.yy.mobile.plugin.main.events.RootViewEvent
import com.yy.mobile.plugin.main.events.ShowSceneGiftIconEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.scenepacket.ScenePacketInfo
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog
import com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.garvato.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs

open class `SceneGiftBead$$EventBinder`: EventProxy<SceneGiftBead>() {

    override fun bindEvent(target: SceneGiftBead) {
        // The compare-and-set lets only the first bind through, so a repeated bindEvent call
        // returns without registering every event type a second time.
        if (!invoke.compareAndSet(false, true)) return
        this.target = target
        // GiftIconChangeEvent is registered with the flags false, true, unlike the other
        // registrations. That difference is kept as written.
        mSniperDisposableList.add(
                EventBus.getDefault().register(
                        com.yy.mobile.plugin.main.events.GiftIconChangeEvent::class.java, false, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ParamsCallbackRequest::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.JsonCallbackPayload::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.garvato.core.scenepacket.ScenePacketOpenNotifyEventArgs::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.ui.firstrecharge.core.MiPacketInfo::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkStartEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.duowan.mobile.entlive.events.TypeEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkStopEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ShowSceneGiftIconEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelChangeEvent2::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer)
        )
        // From here down, the registrations pass a third true flag, like those marked sync = true
        // on the bead.
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.GiftShowEvent::class.java, true, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.EmptyEventThree2::class.java, true, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.plugin.main.events.RootViewEvent::class.java, true, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.ui.scenepacket.ScenePacketInfo::class.java, true, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips::class.java, true, true).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog::class.java, true, true).subscribe(mProjectConsumer)
        )
        // If the plugin bus is missing or has another type, bindEvent returns here. All the
        // default-bus subscriptions above stay active, and only the hot-gift flag event is left
        // unsubscribed.
        if (EventApi.getPluginBus("plugin_pluginunionlive") == null) {
            return
        }
        if (!(EventApi.getPluginBus("plugin_pluginunionlive") is EventBus)) {
            return
        }
        // This is the only subscription that feeds mPluginConsumer rather than mProjectConsumer.
        mSniperDisposableList.add(
                (EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(
                        com.duowan.mobile.entlive.events.BooleanFlagEvent::class.java, true, true).subscribe(mPluginConsumer)
        )
    }

    override fun pluginEventConsume(rawData: Any?) {
        // Events that arrive before bindEvent has set the flag, or null payloads, are ignored.
        if (!invoke.get() || rawData == null) return

        // BooleanFlagEvent is the only type forwarded from the plugin bus. It becomes
        // onHotGiftIconShown, which hides or tries to show the icon depending on its flag.
        if (rawData !is BooleanFlagEvent) return
        target?.onHotGiftIconShown(rawData)
    }

    /**
     * Each registered project type is matched to one bead handler. The target is nullable, so
     * every call goes through ?. and does nothing if no target is set.
     */
    override fun projectEventConsume(rawData: Any?) {
        if (!invoke.get() || rawData == null) return

        if(rawData is GiftIconChangeEvent) {
           target?.performRefreshLayout(rawData)
        }
        // The callback request and payload types map to closing and opening the activity web
        // window, not to methods named after the types.
        if(rawData is ParamsCallbackRequest) {
           target?.closeActWindow(rawData)
        }
        if(rawData is JsonCallbackPayload) {
           target?.openActWindow(rawData)
        }
        if(rawData is ScenePacketOpenNotifyEventArgs) {
           target?.onScenePacketOpen(rawData)
        }
        if(rawData is ChannelInfoLoadEvent) {
           target?.onJoinChannelSuccess(rawData)
        }
        if(rawData is UserIdEvent) {
           target?.onLoginSucceed(rawData)
        }
        if(rawData is ScenePacketQueryNotifyEventArgs) {
           target?.onScenePacketQuery(rawData)
        }
        if(rawData is ScenePacketCloseNotifyEventArgs) {
           target?.onScenePacketClose(rawData)
        }
        if(rawData is MiPacketInfo) {
           target?.onMiPacketInfo(rawData)
        }
        // All three PK-related events map to the bead. Start and the "going" TypeEvent hide the
        // icon, and stop re-runs the show checks.
        if(rawData is PkStartEvent) {
           target?.onPKStart(rawData)
        }
        if(rawData is TypeEvent) {
           target?.onPkGoing(rawData)
        }
        if(rawData is PkStopEvent) {
           target?.onPKStop(rawData)
        }
        if(rawData is ShowSceneGiftIconEvent) {
           target?.onShowSceneGiftIcon(rawData)
        }
        if(rawData is ChannelChangeEvent2) {
           target?.updateCurrentChannelInfo(rawData)
        }
        if(rawData is ChatInputSwitchEvent) {
           target?.onChatInputSwitch(rawData)
        }
        // ChannelInfoEvent is routed to leaveCurrentChannel, which on the bead only logs.
        if(rawData is ChannelInfoEvent) {
           target?.leaveCurrentChannel(rawData)
        }
        // These three gift-panel events only flip the bead's giftComponentShowing flag. A shown or
        // created panel sets it to true, and the hide event sets it to false.
        if(rawData is GiftShowEvent) {
           target?.onShowGiftComponent(rawData)
        }
        if(rawData is EmptyEventThree2) {
           target?.onHideGiftComponent(rawData)
        }
        if(rawData is RootViewEvent) {
           target?.onGiftUICreated(rawData)
        }
        // These last three types drive the bead's newer union scene-packet flow: the packet
        // response, the tips request and the web dialog request.
        if(rawData is ScenePacketInfo) {
           target?.onNewScenePacketResp(rawData)
        }
        if(rawData is UnionScenePacketShowTips) {
           target?.onShowTips(rawData)
        }
        if(rawData is UnionScenePacketShowWebDialog) {
           target?.onShowWebDialog(rawData)
        }
    }
}
