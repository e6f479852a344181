/*
 * Routes bus events to a GiftComboController. bindEvent runs only once per invoke cycle, guarded
 * by compareAndSet. It subscribes to FreeGiftSendFailedEvent and KeyNotice on the default
 * EventBus, and to ComboFinishEvent on the "plugin_pluginunionlive" bus when that bus is an
 * EventBus. The subscriptions are collected in mSniperDisposableList. The two consume methods
 * dispatch by event type to the controller's handlers, but only while invoke is true.
 */
package com.yy.mobile.ui.streamlight;

import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.main.events.KeyNotice;

public class GiftComboController$$EventBinder extends EventProxy<GiftComboController> {


    @Override
    public void projectEventConsume(Object evt){
        // While invoke is false, incoming events are dropped.
        if (invoke.get()){
            if(evt instanceof FreeGiftSendFailedEvent){
                ((GiftComboController)target).onHideImmediately(( FreeGiftSendFailedEvent)evt);
            }
            // A separate if rather than else-if, so each type check runs for every event.
            if(evt instanceof KeyNotice){
                ((GiftComboController)target).onTaskFinishDelayTips(( KeyNotice)evt);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object evt){
        if (invoke.get()){
            if(evt instanceof ComboFinishEvent){
                ((GiftComboController)target).onComboFinish(( ComboFinishEvent)evt);
            }
        }
    }

    @Override
    public void bindEvent(GiftComboController target) {
        // Later calls do nothing until invoke is reset to false, which prevents duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)){
            this.target = target;
            EventBus eventBus;
            eventBus = com.yy.mobile.EventBus.getDefault();
            mSniperDisposableList.add(eventBus.register(FreeGiftSendFailedEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            eventBus = com.yy.mobile.EventBus.getDefault();
            mSniperDisposableList.add(eventBus.register(KeyNotice.class, true, true)
                    .subscribe(mProjectConsumer));
            // If the plugin bus is missing or is not an EventBus, ComboFinishEvent never reaches
            // the controller.
            if (EventApi.getPluginBus("plugin_pluginunionlive") !=null
                && EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){
                eventBus = (com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive");
                mSniperDisposableList.add(eventBus.register(ComboFinishEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }
        }
    }


}
