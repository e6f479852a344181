/*
 * Dispatches bus events to an AnchorFirstSendTipsController. ChannelInfoEvent from the default bus
 * goes to leaveCurrentChannel. GiftItemEvent from the plugin_pluginunionlive bus goes to
 * onFreeGiftSendBroadcast. Subscriptions are made once in bindEvent and kept in
 * mSniperDisposableList.
 */
package com.yy.mobile.ui.gift.guid;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AnchorFirstSendTipsController$$EventBinder extends EventProxy<AnchorFirstSendTipsController>{

    @Override
    public void projectEventConsume(Object o){
        // Events that arrive while the binder is not bound are dropped.
        if(!invoke.get()){return;}
        if(o instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent){
            target.leaveCurrentChannel(((com.yy.mobile.plugin.main.events.ChannelInfoEvent) o));
        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        if(!invoke.get()){return;}
        if(o instanceof com.duowan.mobile.entlive.events.GiftItemEvent){
            target.onFreeGiftSendBroadcast(((com.duowan.mobile.entlive.events.GiftItemEvent) o));
        }
    }

    @Override
    public void bindEvent(AnchorFirstSendTipsController target) {
        // The compare-and-set makes repeated bind calls no-ops until the binder is unbound, so
        // subscriptions are never doubled.
        if(!invoke.compareAndSet(false,true)){return;}

        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));

        // The plugin subscription is made only when that named bus exists and is an EventBus;
        // otherwise free-gift broadcasts never reach the target.
        if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftItemEvent.class,true,true).subscribe(mPluginConsumer));
        }
    }
}
