/*
 * Routes bus events to a GiftDanMu target by event type. bindEvent stores the target, sets the
 * inherited invoke flag, and subscribes on two buses. SessionOnTextEvent and ChannelInfoEvent come
 * from the default bus and go through mProjectConsumer to projectEventConsume. Six gift and
 * channel-message event types come from the plugin bus named "plugin_pluginunionlive" and go
 * through mPluginConsumer to pluginEventConsume. Each subscription is kept in
 * mSniperDisposableList, and both consume methods check the flag before calling any handler on the
 * target.
 */
package com.yy.live.module.giftdanmu;

import com.yy.android.sniper.api.event.EventApi;

public class GiftDanMu$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<GiftDanMu>{

    @Override
    public void projectEventConsume(Object event){
        // While the inherited invoke flag is false, the event is dropped without calling the
        // target, so nothing reaches GiftDanMu until bindEvent has run.
        if(invoke.get()){
            // The type checks are separate ifs, not else-ifs, so an event that matches several
            // types would reach each matching handler in this order.
            if (event instanceof com.yy.mobile.plugin.main.events.SessionOnTextEvent) {
                target.updateCurrentChannelMessage((com.yy.mobile.plugin.main.events.SessionOnTextEvent)event);
            }
            if (event instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
                target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)event);
            }
        }
    }
    @Override
    public void pluginEventConsume(Object event){
        // Uses the same invoke gate as the default-bus path, so plugin events are also ignored
        // while the binder is unbound.
        if(invoke.get()){
            if (event instanceof com.duowan.mobile.entlive.events.GiftSelectEvent) {
                target.onPaidGiftSendBroadcast((com.duowan.mobile.entlive.events.GiftSelectEvent)event);
            }
            if (event instanceof com.duowan.mobile.entlive.events.PenetrateEvent) {
                target.onComboGiftSendBroadcast((com.duowan.mobile.entlive.events.PenetrateEvent)event);
            }
            if (event instanceof com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent) {
                target.addNormalMessage((com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent)event);
            }
            if (event instanceof com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent) {
                target.onAddChannelChatMessage((com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent)event);
            }
            if (event instanceof com.duowan.mobile.entlive.events.GiftItemEvent) {
                target.onFreeGiftSendBroadcast((com.duowan.mobile.entlive.events.GiftItemEvent)event);
            }
            if (event instanceof com.duowan.mobile.entlive.events.ChannelMessageSentEvent) {
                target.appendGiftDanMu((com.duowan.mobile.entlive.events.ChannelMessageSentEvent)event);
            }
        }
    }

    @Override
    public  void bindEvent(GiftDanMu target){
       // compareAndSet makes only the first call take effect while the flag stays true. A second
       // call, even with another target, keeps the first target and adds no duplicate
       // subscriptions.
       if (invoke.compareAndSet(false, true)){
           this.target = target;
           // Both default-bus subscriptions feed mProjectConsumer, which is what routes these two
           // types into projectEventConsume above.
           mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SessionOnTextEvent.class,true).subscribe(mProjectConsumer));
           mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
           // The plugin bus is looked up again for each event type. If it is absent or is not a
           // com.yy.mobile.EventBus, that type is skipped without any error, and its GiftDanMu
           // handler is then never called.
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftSelectEvent.class,true,true).subscribe(mPluginConsumer));
           }
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.PenetrateEvent.class,true,true).subscribe(mPluginConsumer));
           }
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent.class,true,true).subscribe(mPluginConsumer));
           }
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent.class,true,true).subscribe(mPluginConsumer));
           }
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftItemEvent.class,true,true).subscribe(mPluginConsumer));
           }
           if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
               mSniperDisposableList.add(((com.yy.mobile.EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ChannelMessageSentEvent.class,true,true).subscribe(mPluginConsumer));
           }
       }
    }

}
