/*
 * Routes bus events to an OfficialPrevAnimManager. bindEvent subscribes once to the default
 * EventBus for channel-load and channel-info events, and to the named plugin bus for program-info
 * events when that bus exists. The two consume methods then pass each event to the matching target
 * method, but only while the binding flag is set.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.ProgramInfoEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class OfficialPrevAnimManager$$EventBinder extends EventProxy<OfficialPrevAnimManager > {
  @Override
  public void projectEventConsume(Object event) {
    // The invoke flag is set only in bindEvent, so events that arrive before binding are dropped
    // and never reach a null target.
    if (invoke.get()) {
      // Each instanceof check is independent, so an event type that matched both checks would
      // reach both target methods.
      if (event instanceof ChannelInfoLoadEvent) {
        target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
      }
      if (event instanceof ChannelInfoEvent) {
        target.leaveCurrentChannel((ChannelInfoEvent)event);
      }
    }
  }

  @Override
  public void pluginEventConsume(Object event) {
    if (invoke.get()) {
      if (event instanceof ProgramInfoEvent) {
        target.onScheduleNextLiveBroadcast((ProgramInfoEvent)event);
      }
    }
  }

  @Override
  public void bindEvent(OfficialPrevAnimManager  target) {
    // compareAndSet makes binding happen once: a second call keeps the first target and does not
    // add duplicate subscriptions.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
      // The ProgramInfoEvent subscription is added only when the plugin bus is non-null and is an
      // EventBus; otherwise onScheduleNextLiveBroadcast is never driven by the bus.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add((((EventBus)EventApi.getPluginBus("plugin_pluginunionlive"))).register(ProgramInfoEvent.class, true, true).subscribe(mPluginConsumer));
      }
    }
  }
}
