/*
 * Routes events from the default EventBus and from a plugin bus looked up by name to a
 * SceneGiftBead. bindEvent sets the shared invoke flag, stores the target and subscribes each
 * listed event class: project events go to mProjectConsumer and the plugin icon event goes to
 * mPluginConsumer. projectEventConsume and pluginEventConsume check invoke, then call the target
 * method that matches the event's runtime type. bindEvent must run first, because until invoke is
 * true both consume methods drop every object.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.PkGoingEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.duowan.mobile.entlive.events.PluginIconShownEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.model.GiftComponentHideEvent
import com.yy.mobile.plugin.main.model.LayoutRefreshEvent
import com.yy.mobile.plugin.main.model.GiftComponentShowEvent
import com.yy.mobile.plugin.main.model.SceneGiftIconShowEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.model.JsonKindHolder
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.main.model.RootViewHolder
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.garvato.core.scenepacket.ScenePacketCloseEvent
import com.garvato.core.scenepacket.ScenePacketOpenEvent
import com.garvato.core.scenepacket.ScenePacketQueryEvent

/**
 * SceneGiftBead event binder class.
 */
 class SceneGiftBeadEventBinder: EventProxy<SceneGiftBead>() {
    /**
     * Handles the one plugin-bus event type and ignores any other object, including null, which
     * fails the type test.
     */
    override fun pluginEventConsume(o: Any?) {
        // invoke only becomes true inside bindEvent, so events that arrive before binding are
        // discarded rather than sent to an unset target.
        if (invoke.get()) {
            if (o is PluginIconShownEvent)
                target.onHotGiftIconShown(o)
        }
    }

    /**
     * The checks are separate ifs, not a when or else-if chain, so an object matching several
     * types reaches every matching handler in the order written; a null or unlisted object reaches
     * none.
     */
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is LayoutRefreshEvent)
                target.performRefreshLayout(o)
            if (o is JsonKindHolder)
                target.openActWindow(o)
            if (o is ScenePacketOpenEvent)
                target.onScenePacketOpen(o)
            if (o is ChannelInfoLoadEvent)
                target.onJoinChannelSuccess(o)
            if (o is UserIdEvent)
                target.onLoginSucceed(o)
            if (o is ScenePacketQueryEvent)
                target.onScenePacketQuery(o)
            if (o is ScenePacketCloseEvent)
                target.onScenePacketClose(o)
            if (o is MiPacketInfo)
                target.onMiPacketInfo(o)
            if (o is PkStartEvent)
                target.onPKStart(o)
            if (o is PkGoingEvent)
                target.onPkGoing(o)
            if (o is PkStopEvent)
                target.onPKStop(o)
            if (o is SceneGiftIconShowEvent)
                target.onShowSceneGiftIcon(o)
            // A ChannelInfoEvent first updates the channel info here, then also reaches
            // leaveCurrentChannel further down.
            if (o is ChannelInfoEvent)
                target.updateCurrentChannelInfo(o)
            if (o is ChatInputSwitchEvent)
                target.onChatInputSwitch(o)
            // Runs after updateCurrentChannelInfo for the same event object, so that handler has
            // already run when this one starts.
            if (o is ChannelInfoEvent)
                target.leaveCurrentChannel(o)
            if (o is GiftComponentShowEvent)
                target.onShowGiftComponent(o)
            if (o is GiftComponentHideEvent)
                target.onHideGiftComponent(o)
            if (o is RootViewHolder)
                target.onGiftUICreated(o)
        }
    }

    /**
     * compareAndSet lets only the first call move invoke from false to true; any later call does
     * nothing, so the target is never replaced and no subscription is added twice.
     */
    override fun bindEvent(target: SceneGiftBead) {
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so a consumer that fires
            // straight away already finds it set.
            this.target = target
            // The handle of every subscription is added to mSniperDisposableList, so that one list
            // ends up holding all subscriptions made here.
            mSniperDisposableList.add(EventBus.getDefault().register(LayoutRefreshEvent::class.java,false,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(JsonKindHolder::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketOpenEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketQueryEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketCloseEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(MiPacketInfo::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkGoingEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SceneGiftIconShowEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java,true).subscribe(mProjectConsumer))
            // These three event types, and LayoutRefreshEvent above, use the three-argument
            // register call; the other project events pass only true.
            mSniperDisposableList.add(EventBus.getDefault().register(GiftComponentShowEvent::class.java,true,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftComponentHideEvent::class.java,true,true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(RootViewHolder::class.java,true,true).subscribe(mProjectConsumer))
            // If the plugin bus is missing or is not an EventBus, PluginIconShownEvent is never
            // subscribed. The bead then does not react to the hot gift icon.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                // The cast cannot fail, because the test just above has already confirmed that the
                // bus with this name is an EventBus; the bus is looked up again here by the same
                // name.
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(PluginIconShownEvent::class.java, true, true).subscribe(mPluginConsumer))
            }

        }
    }
}
