/*
 * Forwards bus events to a WeekStarModule instance by their runtime type. bindEvent stores the
 * target and subscribes mProjectConsumer to four event types on the default EventBus, and
 * mPluginConsumer to ResultEvent2 on the "plugin_pluginunionlive" plugin bus. The two consume
 * methods then check the event type and call the matching handler on target. Each type check is
 * separate, so an event that matched several types would reach every matching handler.
 */
package com.yy.live.module.weekstar;

import com.duowan.mobile.entlive.events.ResultEvent2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatMessage;
import com.yy.mobile.plugin.main.events.CloseMessage;
import com.yy.mobile.plugin.main.events.FloatShowEvent;

public class WeekStarModule$$EventBinder extends EventProxy<WeekStarModule> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false; only a successful bindEvent sets it to true.
        if(invoke.get()){
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
            }
            if (event instanceof FloatShowEvent) {
                target.onSlideFunctionComponentStateChanged((FloatShowEvent)event);
            }
            if (event instanceof CloseMessage) {
                target.applyTreasureDiaglog((CloseMessage)event);
            }
            if (event instanceof ChatMessage) {
                target.showPublicChatMessage((ChatMessage)event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if(invoke.get()){
            if (event instanceof ResultEvent2) {
                target.onMobStarActRsp((ResultEvent2)event);
            }
        }
    }

    @Override
    public void bindEvent(WeekStarModule invoker) {
        // compareAndSet makes repeated bindEvent calls no-ops, so subscriptions are never added
        // twice.
        if(invoke.compareAndSet(false, true)) {
            this.target = invoker;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
            // Only this registration passes a third true flag; its handler is the one marked sync
            // = true in WeekStarModule.
            mSniperDisposableList.add(EventBus.getDefault().register(FloatShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(CloseMessage.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatMessage.class, true).subscribe(mProjectConsumer));

            // If the plugin bus is missing or is not an EventBus, nothing is subscribed and
            // onMobStarActRsp is never called.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ResultEvent2.class, true).subscribe(mPluginConsumer));
            }
        }
    }

}
