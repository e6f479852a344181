/*
 * Links a DataModule.EventObject0 to CountResult events and forwards each one to
 * onQuerySingleMessageNotifyCenterStatusNum. It subscribes on the plugin bus looked up by name,
 * not on the default bus.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;

public class DataModule$EventObject0$$EventBinder extends EventProxy<DataModule.EventObject0> {



    @Override
    public void bindEvent(DataModule.EventObject0 target) {
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            // If no bus is registered under that name, or the bus is not an EventBus, nothing is
            // subscribed. The target is still stored and the flag stays set, so a repeat bindEvent
            // call skips this block and does not retry the lookup.
            if(com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionmain") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionmain") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.CountResult.class, true,true).subscribe(mPluginConsumer));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (!invoke.get()) {
            return ;
        }
        if(event instanceof com.yy.mobile.plugin.main.events.CountResult){
            target.onQuerySingleMessageNotifyCenterStatusNum(((com.yy.mobile.plugin.main.events.CountResult) event));
        }
    }
}
