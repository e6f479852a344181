/*
 * Routes bus events to a MagicCrystalBallController. bindEvent subscribes to ExtendInfoEventK on
 * the default EventBus and, when the plugin bus exists, to UiQueueEvent and ComboRecordEvent on
 * "plugin_pluginunionlive". The default bus feeds projectEventConsume and the plugin bus feeds
 * pluginEventConsume. Each one casts the event and calls the matching handler on the stored
 * target.
 */
package com.yy.mobile.ui.magichat;

import com.duowan.mobile.entlive.events.ComboRecordEvent;
import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;

public class MagicCrystalBallController$$EventBinder extends EventProxy<MagicCrystalBallController> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the invoke flag is false are dropped, so nothing reaches the
        // target before bindEvent has run.
        if(!invoke.get()){
            return;
        }
        if (event instanceof ExtendInfoEventK){
            target.onQueryTurnTableGrabChest((ExtendInfoEventK) event);
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if(!invoke.get()){
            return;
        }
        if (event instanceof UiQueueEvent){
            target.onExecute((UiQueueEvent) event);
        }
        if (event instanceof ComboRecordEvent){
            target.onMagicCrystalBall((ComboRecordEvent) event);
        }
    }

    @Override
    public void bindEvent(MagicCrystalBallController target) {
        // The compare-and-set turns a second bind into a no-op while already bound, so
        // subscriptions are not added twice.
        if(!invoke.compareAndSet(false, true)){
            return;
        }
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(ExtendInfoEventK.class, true, true).subscribe(mProjectConsumer));

        // If the plugin bus is absent or is not an EventBus, the two plugin events are never
        // subscribed and never delivered.
        if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true)
                    .subscribe(mPluginConsumer));
        }

        if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboRecordEvent.class, true, true)
                    .subscribe(mPluginConsumer));
        }
    }


}
