/*
 * Routes bus events to a ShenYouBead. bindEvent registers only when invoke flips from false to
 * true. It stores the target, subscribes the project event types from the default EventBus with
 * mProjectConsumer, and subscribes the two paid-gift result types from the plugin_pluginunionlive
 * bus with mPluginConsumer. projectEventConsume and pluginEventConsume forward each message by
 * type to the matching bead handler, and only while invoke is true.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.ConfigAppDataEvent
import com.duowan.mobile.entlive.events.GiftSparkStartEvent
import com.duowan.mobile.entlive.events.PaidGiftEvent
import com.duowan.mobile.entlive.events.PkDataEvent
import com.duowan.mobile.entlive.events.PkRankEvent
import com.duowan.mobile.entlive.events.PkResultEvent
import com.duowan.mobile.entlive.events.ResultEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.VisibilityEvent
import com.yy.mobile.plugin.main.events.GiftUIHideEvent
import com.yy.mobile.plugin.main.events.StartFlag
import com.yy.mobile.ui.gift.visibility.GiftShowState

class ShenYouBeadEventBinder : EventProxy<ShenYouBead>() {
    /**
     * Each check is a separate if rather than else-if, so a message is tested against every type;
     * ChannelInfoLoadEvent goes to onJoinChannelSuccess and ChannelInfoEvent to
     * leaveCurrentChannel.
     */
    override fun projectEventConsume(msg: Any?) {
        // Messages that arrive while invoke is false are dropped; target is dereferenced with !!,
        // so it must have been set by bindEvent before invoke becomes true.
        if (invoke.get()) {
            if (msg is GiftSparkStartEvent) target!!.hideHotGiftGuidTip(msg as GiftSparkStartEvent)
            if (msg is ChatInputSwitchEvent) target!!.onChatInputSwitch(msg as ChatInputSwitchEvent)
            if (msg is PkRankEvent) target!!.showHotGiftGuid(msg as PkRankEvent)
            if (msg is PkDataEvent) target!!.pkLoserGiftInfoNotify(msg as PkDataEvent)
            if (msg is PkResultEvent) target!!.pkLoserGiftInfoRsp(msg as PkResultEvent)
            if (msg is ChannelInfoLoadEvent) target!!.onJoinChannelSuccess(msg as ChannelInfoLoadEvent)
            if (msg is ChannelInfoEvent) target!!.leaveCurrentChannel(msg as ChannelInfoEvent)
            if (msg is ConfigAppDataEvent) target!!.onReceiveMstate(msg as ConfigAppDataEvent)
            if (msg is GiftUIHideEvent) target!!.onGiftUIHide(msg as GiftUIHideEvent)
            if (msg is VisibilityEvent) target!!.onGiftIconVisibleChanged(msg as VisibilityEvent)
            if (msg is StartFlag) target!!.onBasketballStateChanged(msg as StartFlag)
            if (msg is GiftShowState) target!!.setHotGiftIconVisible(msg as GiftShowState)
        }
    }

    /**
     * Handles only the two plugin-bus types: ResultEvent goes to onSendPaidGiftExtend and
     * PaidGiftEvent to onSendPaidGift.
     */
    override fun pluginEventConsume(msg: Any?) {
        if (invoke.get()) {
            if (msg is ResultEvent) target!!.onSendPaidGiftExtend(msg as ResultEvent)
            if (msg is PaidGiftEvent) target!!.onSendPaidGift(msg as PaidGiftEvent)
        }
    }

    override fun bindEvent(target: ShenYouBead?) {
        // compareAndSet makes a repeated bind do nothing until invoke is false again, so
        // subscriptions are not duplicated.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Each subscription's disposable is kept in mSniperDisposableList;
            // ChatInputSwitchEvent is the only type registered with two arguments instead of
            // three.
            mSniperDisposableList.add(EventBus.getDefault().register(GiftSparkStartEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkRankEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkDataEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkResultEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ConfigAppDataEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftUIHideEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(VisibilityEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(StartFlag::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftShowState::class.java, true, true).subscribe(mProjectConsumer))
            // The plugin bus is looked up by name and used only if it is an EventBus; when it is
            // not, the paid-gift handlers get no events from this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
                    EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(ResultEvent::class.java, true, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
                    EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(PaidGiftEvent::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }
}
