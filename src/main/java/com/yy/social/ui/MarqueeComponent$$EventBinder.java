/*
 * Routes bus events to a MarqueeComponent. bindEvent subscribes once to UserProfile and
 * RevenueMarqueEvent on the default bus and to UidTypeMapEvent on the plugin bus. The two consume
 * methods dispatch each event by type to the matching component handler, but only while the invoke
 * flag is set.
 */
package com.yy.social.ui;

import com.duowan.mobile.entlive.events.UidTypeMapEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.main.events.UserProfile;

public class MarqueeComponent$$EventBinder extends EventProxy<MarqueeComponent> {
  public MarqueeComponent$$EventBinder() {
  }

  @Override
  public void projectEventConsume(Object event) {
    // The invoke flag is set in bindEvent, and any event delivered while it is false is ignored.
    if(this.invoke.get()) {
      if(event instanceof UserProfile) {
        ((MarqueeComponent)this.target).onComsueTaskMarquee((UserProfile)event);
      }

      if(event instanceof RevenueMarqueEvent) {
        ((MarqueeComponent)this.target).onShowRevenueMarque((RevenueMarqueEvent)event);
      }

    }
  }

  @Override
  public void pluginEventConsume(Object event) {
    if(this.invoke.get()) {
      if(event instanceof UidTypeMapEvent) {
        ((MarqueeComponent)this.target).onNobleEnterBroadCast((UidTypeMapEvent)event);
      }

    }
  }

  @Override
  public void bindEvent(MarqueeComponent target) {
    // compareAndSet makes repeated bindEvent calls no-ops until the flag is reset, so the
    // subscriptions are not duplicated.
    if(this.invoke.compareAndSet(false, true)) {
      this.target = target;
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserProfile.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(RevenueMarqueEvent.class, true, true).subscribe(this.mProjectConsumer));
      // The plugin subscription is added only when that bus exists and is an EventBus; otherwise
      // UidTypeMapEvent never reaches the component.
      if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UidTypeMapEvent.class, true, true).subscribe(this.mPluginConsumer));
      }

    }
  }
}
