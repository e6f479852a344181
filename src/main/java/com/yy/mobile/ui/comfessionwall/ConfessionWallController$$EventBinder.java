/*
 * Delivers bus events to a ConfessionWallController. bindEvent runs its body at most once while
 * invoke is set: it stores the target, subscribes the project consumer to four app-wide event
 * types, and subscribes the plugin consumer to ConfessionWallBean on the "plugin_pluginunionlive"
 * bus when that bus exists. projectEventConsume and pluginEventConsume pass each event to the
 * handler that matches its type, and only while invoke is set.
 */
package com.yy.mobile.ui.comfessionwall;

import com.duowan.mobile.entlive.events.PluginEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.StartFlag;
import com.garvato.core.comfessionwall.ConfessionWallBean;

public class ConfessionWallController$$EventBinder extends EventProxy<ConfessionWallController> {
public ConfessionWallController$$EventBinder() {
}

@Override
public void projectEventConsume(Object targetEvent) {
// Each type check is independent. An event matching several types reaches every matching handler.
if (invoke.get()) {
if(targetEvent instanceof PluginEvent){
target.onPluginStateChange((PluginEvent)targetEvent);
}
if(targetEvent instanceof StartFlag){
target.onBasketballStateChanged((StartFlag)targetEvent);
}
if(targetEvent instanceof ChannelInfoLoadEvent){
target.onJoinChannelSuccess((ChannelInfoLoadEvent)targetEvent);
}
if(targetEvent instanceof ChannelInfoEvent){
target.leaveCurrentChannel((ChannelInfoEvent)targetEvent);
}
}
}

@Override
public void pluginEventConsume(Object event) {
if (invoke.get()) {
if (event instanceof ConfessionWallBean) {
target.onConfessionWallBroadCast((ConfessionWallBean)event);
}
}
}

@Override
public void bindEvent(ConfessionWallController target) {
// compareAndSet turns a repeated bindEvent into a no-op until invoke is cleared. Without it, each
// call would add a second set of subscriptions.
if (invoke.compareAndSet(false,true)) {
this.target = target;
mSniperDisposableList.add(EventBus.getDefault().register(PluginEvent.class, true, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(EventBus.getDefault().register(StartFlag.class, true, true).subscribe(mProjectConsumer));
// Unlike the other three registrations, ChannelInfoLoadEvent uses the two-argument register
// overload.
mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));


// If the plugin bus is missing or is not an EventBus, no ConfessionWallBean subscription is made,
// and pluginEventConsume never receives beans.
if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus ) {
mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ConfessionWallBean.class, true, true).subscribe(mPluginConsumer));
}
}
}
}
