/*
 * Connects a RecordStreamLightModle to the event buses. bindEvent subscribes TimeEvent on the
 * default bus to the project consumer. It also subscribes the two gift-list events on the
 * plugin_pluginunionlive bus to the plugin consumer. The two consumers route each event by type to
 * the matching target method, and only while invoke is set.
 */
package com.yy.mobile.ui.streamlight.model;

import com.yy.android.sniper.api.event.EventProxy;

public class RecordStreamLightModle$$EventBinder extends EventProxy<RecordStreamLightModle>{
@Override
public void bindEvent(RecordStreamLightModle target){
// The compareAndSet lets only the first call subscribe. A later call with another target leaves
// the first target in place.
if (invoke.compareAndSet(false, true)) {
this.target = target;
mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.TimeEvent.class,true,true).subscribe(mProjectConsumer));
// If the plugin bus is missing or is not a com.yy.mobile.EventBus, the gift events are not
// subscribed and only seek events arrive.
if(com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")!=null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftListResultEvent.class,true,true).subscribe(mPluginConsumer));}
if(com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")!=null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus){mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GiftPackListEvent.class,true,true).subscribe(mPluginConsumer));}
}
}

@Override
public void projectEventConsume(Object event){
// Events that arrive after invoke is cleared are dropped.
if(invoke.get()){
if(event instanceof com.yy.mobile.plugin.main.events.TimeEvent){
target.onReplaySeekbarChanged((com.yy.mobile.plugin.main.events.TimeEvent)event);
}
}
}

@Override
public void pluginEventConsume(Object event){
if(invoke.get()){
if(event instanceof com.duowan.mobile.entlive.events.GiftListResultEvent){
target.updateReplayCurrentComboFloat((com.duowan.mobile.entlive.events.GiftListResultEvent)event);
}
if(event instanceof com.duowan.mobile.entlive.events.GiftPackListEvent){
target.updateReplayCurrentGiftFloat((com.duowan.mobile.entlive.events.GiftPackListEvent)event);
}
}
}

}
