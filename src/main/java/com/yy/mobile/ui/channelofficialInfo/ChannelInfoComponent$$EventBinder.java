/*
 * Routes event-bus events to a ChannelInfoComponent. bindEvent stores the target and subscribes to
 * three events: FocusState and TimestampEvent from the default bus go to the project consumer.
 * CloseComponentEvent from the plugin_pluginunionlive bus goes to the plugin consumer, but only if
 * that bus exists and is an EventBus. The consume methods forward an event only while invoke is
 * true, casting it for the matching handler.
 */
package com.yy.mobile.ui.channelofficialInfo;

import com.duowan.mobile.entlive.events.CloseComponentEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TimestampEvent;
import com.yy.mobile.plugin.main.events.FocusState;

/**
 * auto generated class by Sniper
 */
public class ChannelInfoComponent$$EventBinder extends EventProxy<ChannelInfoComponent> {
  @Override
  public void projectEventConsume(Object evt) {
    if(invoke.get()) {
          if(evt instanceof FocusState) {
              target.onWindowFocusChangedCall((FocusState)evt);
          }  
          if(evt instanceof TimestampEvent) {
              target.onTimestamp((TimestampEvent)evt);
          }  
    }
  }

  @Override
  public void pluginEventConsume(Object evt) {
    if(invoke.get()) {
          if(evt instanceof CloseComponentEvent) {
              target.closeChannelInfoComponent((CloseComponentEvent)evt);
          }  
    }
  }

  @Override
  public void bindEvent(ChannelInfoComponent target) {
    // A second call while invoke is already true does nothing, so the subscriptions are not added
    // twice.
    if(invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(FocusState.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(TimestampEvent.class, true).subscribe(mProjectConsumer));
          if (EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
              mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(CloseComponentEvent.class, true).subscribe(mPluginConsumer));
          }
    }
  }

}
