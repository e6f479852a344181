/*
 * Connects a GiftGuidController to two event buses. The default EventBus carries hide,
 * channel-info and kick-off events. The bus found under "plugin_pluginunionlive" carries gift and
 * send-result events. bindEvent stores the target and subscribes, and the two consume methods
 * forward each event to the matching controller handler while the invoke flag is set.
 */
package com.yy.mobile.ui.gift.guid;

import com.duowan.mobile.entlive.events.ResultEvent;
import com.duowan.mobile.entlive.events.GiftEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.HideGiftGuidEvent;

public class GiftGuidController$$EventBinder extends EventProxy<GiftGuidController> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the invoke flag is clear are dropped, so nothing reaches the
        // target before bindEvent has set it.
        if (invoke.get()) {
            if (event instanceof HideGiftGuidEvent) {
                target.onHideGiftGuid((HideGiftGuidEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if (event instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftEvent) {
                target.playStreamLightInfo((GiftEvent) event);
            }
            if (event instanceof ResultEvent) {
                target.onSendPaidGiftExtend((ResultEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(GiftGuidController target) {
        // compareAndSet turns repeated bindEvent calls into no-ops while bound, so no subscription
        // is added twice. Each subscription's disposable is kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(HideGiftGuidEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            // If the plugin bus is missing or is not an EventBus, GiftEvent and ResultEvent are
            // never subscribed. In that case playStreamLightInfo and onSendPaidGiftExtend never
            // run.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
