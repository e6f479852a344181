/*
 * Connects a SecondVideoInfoComponent to LayoutParamsEvent on the plugin_pluginunionlive bus and
 * passes each event to onSetSecondVideoMeasureUILocation while bound.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.LayoutParamsEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class SecondVideoInfoComponent$$EventBinder extends EventProxy<SecondVideoInfoComponent> {
    public SecondVideoInfoComponent$$EventBinder(){
    }

    @Override
    public void pluginEventConsume(Object object) {
        // invoke is set by bindEvent; while it is false, events are dropped and target is not
        // touched.
        boolean delegateIsNotNull = invoke.get();
        if(!delegateIsNotNull){
            return;
        }
        if (object instanceof LayoutParamsEvent) {
            target.onSetSecondVideoMeasureUILocation((LayoutParamsEvent) object);
        }
    }

    @Override
    public void bindEvent(SecondVideoInfoComponent target){
        // compareAndSet lets binding succeed once, so a repeated bindEvent call keeps the first
        // target and subscription.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            // If the plugin bus is missing or is not an EventBus, the target is stored and invoke
            // stays true, but nothing subscribes, so no events arrive.
            if(EventApi.getPluginBus("plugin_pluginunionlive") == null){
                return;
            }
            if(!(EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)){
                return;
            }
            // The subscription is kept in mSniperDisposableList with the other disposables of this
            // proxy.
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(LayoutParamsEvent.class, true,true).subscribe(mPluginConsumer));
        }
    }
}
