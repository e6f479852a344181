/*
 * Routes bus events to the handler methods of a RichTopGiftRecordComponent. bindEvent stores the
 * target and subscribes three event types on the default EventBus through mProjectConsumer, and
 * two on the bus registered as "plugin_pluginunionlive" through mPluginConsumer. Each subscription
 * is kept in mSniperDisposableList. projectEventConsume and pluginEventConsume check the shared
 * invoke flag and dispatch each event to its handler by its runtime type.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopGListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorIdentityList;
import com.yy.mobile.plugin.main.events.IdentityWarn;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

/**
 * Generated code.
 * @see EventBinder
 */
public class RichTopGiftRecordComponent$$EventBinder extends EventProxy<RichTopGiftRecordComponent>{

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false, which covers the time before bindEvent has set
        // target.
        if(invoke.get() == true){
            // The checks are separate ifs rather than else-if, so an object matching more than one
            // type reaches each matching handler.
            if(event instanceof RequestProfileEvent){
                RequestProfileEvent e = (RequestProfileEvent) event;
                target.onRequestProfile(e);
            }
            if(event instanceof IdentityWarn){
                IdentityWarn e = (IdentityWarn) event;
                target.onSaleNobelCommissionWarn(e);
            }
            if(event instanceof AnchorIdentityList){
                AnchorIdentityList e = (AnchorIdentityList) event;
                target.onSaleNobelCommissionResp(e);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if(invoke.get() == true){
            if(event instanceof RichTopGListEvent){
                RichTopGListEvent e = (RichTopGListEvent) event;
                target.onQueryRichTopLiveGift(e);
            }
            if(event instanceof EntErrorProtoEvent){
                EntErrorProtoEvent e = (EntErrorProtoEvent) event;
                target.onQueryRichTopError(e);
            }
        }
    }

    @Override
    public void bindEvent(RichTopGiftRecordComponent t) {
        // compareAndSet lets only the first call while invoke is false subscribe, so a repeated
        // bindEvent does not register duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            target  = t;

            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(IdentityWarn.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorIdentityList.class, true).subscribe(mProjectConsumer));
            // If no plugin bus is registered under this name, or it is not an EventBus, the
            // gift-list and error events are never subscribed and the component gets no list
            // replies.
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RichTopGListEvent.class, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(EntErrorProtoEvent.class, true).subscribe(mPluginConsumer));
            }

        }
    }

}
