/*
 * Forwards bus events to a bound PublicChatRevenueController by their runtime type. bindEvent
 * stores the target and subscribes EventHolder and NickTimeEvent on the default EventBus. It also
 * subscribes PublicChatPriorityEvent on the plugin bus named plugin_pluginunionlive, when that bus
 * is an EventBus. The two consume methods call the matching handler only while the invoke flag is
 * set.
 */
package com.yy.mobile.ui.publicchat;

import com.duowan.mobile.entlive.events.NickTimeEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.events.EventHolder;

public class PublicChatRevenueController$$EventBinder extends EventProxy<PublicChatRevenueController> {
    public PublicChatRevenueController$$EventBinder() {
    }

    public void projectEventConsume(Object eventProxy) {
        // Events arriving while the flag is false are dropped.
        if (this.invoke.get()) {
            if (eventProxy instanceof EventHolder) {
                ((PublicChatRevenueController)this.target).commonNoticeEvents((EventHolder)eventProxy);
            }
            if (eventProxy instanceof NickTimeEvent) {
                ((PublicChatRevenueController)this.target).reciveChannelPkMvpMarqueeMsg((NickTimeEvent)eventProxy);
            }
        }
    }

    public void pluginEventConsume(Object plugineventProxy) {
        if (this.invoke.get()) {
            if (plugineventProxy instanceof PublicChatPriorityEvent) {
                ((PublicChatRevenueController)this.target).appendRevenueMessage((PublicChatPriorityEvent)plugineventProxy);
            }
        }
    }

    public void bindEvent(PublicChatRevenueController object) {
        // compareAndSet makes a second bindEvent a no-op while already bound, so subscriptions are
        // never added twice.
        if(this.invoke.compareAndSet(false, true)) {
            this.target = object;
            this.mSniperDisposableList.add(EventBus.getDefault().register(EventHolder.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(NickTimeEvent.class, true).subscribe(this.mProjectConsumer));
            // Without a plugin bus that is an EventBus, only the two default-bus subscriptions
            // exist.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(PublicChatPriorityEvent.class, true, true).subscribe(this.mPluginConsumer));
            }
        }
    }
}
