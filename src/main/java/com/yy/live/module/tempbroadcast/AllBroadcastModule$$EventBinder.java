/*
 * Connects an AllBroadcastModule to its event buses. bindEvent runs once, stores the module as
 * target and subscribes to ShowTopWebViewEvent, CloseTopWebViewEvent and SidSsidEvent on the
 * default EventBus, which feed the project consumer. When the "plugin_pluginunionlive" plugin bus
 * exists and is an EventBus, it also subscribes to UrlInfoEvent and MessageQueueEvent there, which
 * feed the plugin consumer. Each consume method checks the event's type with instanceof and calls
 * the matching handler on target, but only while the invoke flag is set.
 */
package com.yy.live.module.tempbroadcast;

import com.duowan.mobile.entlive.events.UrlInfoEvent;
import com.duowan.mobile.entlive.events.MessageQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.SidSsidEvent;
import com.yy.mobile.plugin.main.events.CloseTopWebViewEvent;
import com.yy.mobile.plugin.main.events.ShowTopWebViewEvent;

public class AllBroadcastModule$$EventBinder extends EventProxy<AllBroadcastModule> {

  @Override
  public void projectEventConsume(Object o) {
    // While invoke is false, for example before bindEvent, every event that arrives here is
    // dropped.
    if (invoke.get()) {
      if (o instanceof ShowTopWebViewEvent) {
        target.ys_showTopWebView((ShowTopWebViewEvent) o);
      }


      if (o instanceof CloseTopWebViewEvent) {
        target.ys_closeTopWebView((CloseTopWebViewEvent) o);
      }


      if (o instanceof SidSsidEvent) {
        target.ys_channelChange((SidSsidEvent) o);
      }

    }
  }

  @Override
  public void pluginEventConsume(Object o) {
    // This is the same gate as for project events, so plugin events are also ignored until
    // bindEvent has run.
    if (invoke.get()) {
      if (o instanceof UrlInfoEvent) {
        target.onQuanfuBroadcast((UrlInfoEvent) o);
      }


      if (o instanceof MessageQueueEvent) {
        target.onBroadCastNotify((MessageQueueEvent) o);
      }


    }
  }

  @Override
  public void bindEvent(AllBroadcastModule t) {
    // compareAndSet makes a repeat call a no-op while the binder is bound, so subscriptions are
    // not added twice and target stays the first module bound.
    if (invoke.compareAndSet(false, true)) {
      this.target = t;
      mSniperDisposableList.add(EventBus.getDefault().register(ShowTopWebViewEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(CloseTopWebViewEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(SidSsidEvent.class, true).subscribe(mProjectConsumer));
      // If the plugin bus is missing or is not an EventBus, neither plugin event is subscribed,
      // and onQuanfuBroadcast and onBroadCastNotify are never called.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UrlInfoEvent.class, true, true).subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(MessageQueueEvent.class, true, true).subscribe(mPluginConsumer));
      }

    }
  }
}
