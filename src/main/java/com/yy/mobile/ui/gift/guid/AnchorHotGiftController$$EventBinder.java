/*
 * Dispatches bus events to an AnchorHotGiftController. PkResultEvent and PkDataEvent from the
 * default bus go to the two PK loser handlers. ResultExtendEvent from the plugin_pluginunionlive
 * bus goes to onGetStatusOfHitIcon. Subscriptions are made once per bind and held in
 * mSniperDisposableList.
 */
package com.yy.mobile.ui.gift.guid;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AnchorHotGiftController$$EventBinder extends EventProxy<AnchorHotGiftController>{

    @Override
    public void projectEventConsume(Object o){
        // Nothing is delivered while unbound, even if a subscription is still draining.
        if(!invoke.get()){return;}
        // The checks are independent ifs; an object matching both types would reach both handlers.
        if(o instanceof com.duowan.mobile.entlive.events.PkResultEvent){
            target.pkLoserGiftInfoRsp(((com.duowan.mobile.entlive.events.PkResultEvent) o));
        }
        if(o instanceof com.duowan.mobile.entlive.events.PkDataEvent){
            target.pkLoserGiftInfoNotify(((com.duowan.mobile.entlive.events.PkDataEvent) o));
        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        if(!invoke.get()){return;}
        if(o instanceof com.duowan.mobile.entlive.events.ResultExtendEvent){
            target.onGetStatusOfHitIcon(((com.duowan.mobile.entlive.events.ResultExtendEvent) o));
        }
    }

    @Override
    public void bindEvent(AnchorHotGiftController target) {
        // Only the first bind after an unbind subscribes; later calls return at once.
        if(!invoke.compareAndSet(false,true)){return;}

        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkResultEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkDataEvent.class,true,true).subscribe(mProjectConsumer));

        // Without this plugin bus, hot-hit results are never delivered to the target.
        if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ResultExtendEvent.class,true,true).subscribe(mPluginConsumer));
        }
    }
}
