/*
 * Routes events from the app-wide EventBus and from the union live plugin bus to one
 * MenuBeadPresenter. bindEvent must run first: it stores the target and adds every subscription to
 * mSniperDisposableList. The two consume methods then test the event's type and call the matching
 * presenter handler. Both do nothing while invoke is false, so events that arrive before binding
 * are dropped.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.FreeGiftResponseEvent
import com.duowan.mobile.entlive.events.GiftSentEvent
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.duowan.mobile.entlive.events.UnReadMessageCountEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.model.SlideRedDotSwitchEvent
import com.yy.mobile.plugin.main.model.UserInfoResult
import com.garvato.core.scenepacket.ScenePacketCloseEvent

class MenuBeadPresenterEventBinder : EventProxy<MenuBeadPresenter>() {
    override fun bindEvent(target: MenuBeadPresenter) {
        // compareAndSet makes binding happen once per binder, so a second bindEvent call neither
        // replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Each of the seven project event types gets its own subscription, all sharing
            // mProjectConsumer and kept in mSniperDisposableList so they can be disposed together.
            mSniperDisposableList.add(EventBus.getDefault().register(SlideRedDotSwitchEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UnReadMessageCountEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketCloseEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoResult::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(FreeGiftResponseEvent::class.java, true).subscribe(mProjectConsumer))
            // GiftSentEvent comes only from the union live plugin bus. If that bus is missing or
            // is not an EventBus, paid gifts are never received.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                // The bus is looked up three times, and the cast is only reached after the null
                // and type checks pass; paid gifts use mPluginConsumer instead of
                // mProjectConsumer.
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                    .registerPlugin(GiftSentEvent::class.java, true, true)
                    .subscribe(mPluginConsumer))
            }
        }
    }

    /**
     * Each type check is separate, with no else, so an event matching several types would reach
     * every matching handler.
     */
    override fun projectEventConsume(event: Any?) {
        // Ignores events until bindEvent has set invoke, so target is never read before it is
        // assigned.
        if (!invoke.get()) return
        if (event is SlideRedDotSwitchEvent) {
            target.onSwitchSlideRedDot(event)
        }
        if (event is UnReadMessageCountEvent) {
            target.updateUnReadMessageCount(event)
        }
        if (event is ChatInputSwitchEvent) {
            target.onChatInputSwitch(event)
        }
        if (event is ScenePacketCloseEvent) {
            target.onScenePacketClose(event)
        }
        if (event is SwipeVerticalEvent) {
            target.onRecieveSwipeVertical(event)
        }
        if (event is UserInfoResult) {
            target.onRequestDetailUserInfo(event)
        }
        if (event is FreeGiftResponseEvent) {
            target.onRecieveFreeGiftRsp(event)
        }
    }

    /**
     * Handles only GiftSentEvent; any other plugin event is ignored.
     */
    override fun pluginEventConsume(event: Any?) {
        if (!invoke.get()) return
        if (event is GiftSentEvent) {
            target.onSendPaidGift(event)
        }
    }
}
