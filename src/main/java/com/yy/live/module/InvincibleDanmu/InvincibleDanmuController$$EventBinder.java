/*
 * Routes bus events to the matching handlers on an InvincibleDanmuController. bindEvent stores the
 * target and subscribes five event types on the default EventBus, which all feed
 * projectEventConsume. It subscribes DanmuSwitchEvent on the "Live" plugin bus, which feeds
 * pluginEventConsume. Both consume methods first check the inherited invoke flag, so nothing
 * reaches the target until bindEvent has set it.
 */
package com.yy.live.module.InvincibleDanmu;

import com.duowan.mobile.entlive.events.ResultIndexEvent;
import com.duowan.mobile.entlive.events.TextTimeEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.garvato.core.invincibledanmu.DanmuSwitchEvent;

public class InvincibleDanmuController$$EventBinder extends EventProxy<InvincibleDanmuController> {
    @Override
    public void projectEventConsume(Object instance) {
        // Each instanceof test is separate rather than else-if, so an object matching several of
        // these types is handed to every matching handler.
        if (invoke.get()) {
            if (instance instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) instance);
            }
            if (instance instanceof ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast((ChatInputEmotionEvent) instance);
            }
            if (instance instanceof ChatEmotionDismissEvent) {
                target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) instance);
            }
            if (instance instanceof TextTimeEvent) {
                target.webCallDanmuInputLayout((TextTimeEvent) instance);
            }
            if (instance instanceof ResultIndexEvent) {
                target.sendDanmuResult((ResultIndexEvent) instance);
            }
        }

    }

    @Override
    public void pluginEventConsume(Object instance) {
        if (invoke.get()) {
            if (instance instanceof DanmuSwitchEvent) {
                target.invincibleDanmuState((DanmuSwitchEvent) instance);
            }
        }
    }

    @Override
    public void bindEvent(InvincibleDanmuController target) {
        // compareAndSet makes a repeated bindEvent a no-op while invoke is still true, so
        // subscriptions are not added twice and the first target is kept.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatEmotionDismissEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(TextTimeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ResultIndexEvent.class, true).subscribe(mProjectConsumer));
            // DanmuSwitchEvent is subscribed only when the "Live" plugin bus exists and is a
            // com.yy.mobile.EventBus; otherwise invincibleDanmuState never receives it.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("Live")).register(DanmuSwitchEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
