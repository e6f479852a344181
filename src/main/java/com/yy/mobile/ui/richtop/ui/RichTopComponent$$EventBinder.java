/*
 * Routes bus events to the handlers of a RichTopComponent. bindEvent stores the target and
 * subscribes the project consumer to three event types on the default EventBus. It subscribes the
 * plugin consumer to three more on the bus registered under the plugin name, but only when that
 * bus exists and is an EventBus. Each consume method checks the shared invoke flag, then
 * dispatches by runtime type to the matching handler and ignores anything else. The subscriptions
 * are collected in mSniperDisposableList.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopEListEvent;
import com.duowan.mobile.entlive.events.RichTopFBatchEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

public class RichTopComponent$$EventBinder extends EventProxy<RichTopComponent> {
  @Override
  public void projectEventConsume(Object mProjectTarget) {
    // Events that arrive while the flag is false reach no handler, so nothing is dispatched to an
    // unset target.
    if (invoke.get()) {
      if (mProjectTarget instanceof ChannelInfoLoadEvent) {
        target.onJoinChannelSuccess((ChannelInfoLoadEvent)mProjectTarget);
      }
      if (mProjectTarget instanceof OptListResult) {
        target.onQueryNobleInfoByUids((OptListResult)mProjectTarget);
      }
      if (mProjectTarget instanceof RequestProfileEvent) {
        target.onRequestProfile((RequestProfileEvent)mProjectTarget);
      }
    }
  }
  @Override
  public void pluginEventConsume(Object mPluginTarget) {
    if (invoke.get()) {
      if (mPluginTarget instanceof RichTopFBatchEvent) {
        target.onQueryRichTop((RichTopFBatchEvent)mPluginTarget);
      }
      if (mPluginTarget instanceof EntErrorProtoEvent) {
        target.onQueryRichTopError((EntErrorProtoEvent)mPluginTarget);
      }
      if (mPluginTarget instanceof RichTopEListEvent) {
        target.onQueryRichTopGift((RichTopEListEvent)mPluginTarget);
      }
    }
  }
  @Override
  public void bindEvent(RichTopComponent mEventTarget) {
    // compareAndSet turns a second bindEvent call into a no-op while the flag stays true, so the
    // same event type is not subscribed twice and no event is delivered twice.
    if (invoke.compareAndSet(false,true)) {
      this.target = mEventTarget;
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(OptListResult.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(mProjectConsumer));
      // If the lookup returns null or a non-EventBus object, the subscription is skipped, and the
      // component then never receives rank, gift-rank or error results.
      if (EventApi.getPluginBus("plugin_pluginunionlive") !=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RichTopFBatchEvent.class, true).subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") !=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(EntErrorProtoEvent.class, true).subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") !=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RichTopEListEvent.class, true).subscribe(mPluginConsumer));
      }
    }
  }
}
