/*
 * Connects LiveComponentPresenter to two event buses. Component and channel-info events from the
 * default EventBus go through the project consumer, and mic card and gift-empty events from the
 * plugin bus go through the plugin consumer. Both consume methods dispatch by instanceof to the
 * matching presenter handler, and only while bindEvent has set the invoke flag.
 */
package com.yy.live.livetemplate;

import com.duowan.mobile.entlive.events.ComponentEvent;
import com.duowan.mobile.entlive.events.ComponentRemoveEvent;
import com.duowan.mobile.entlive.events.ComponentVisibilityEvent;
import com.duowan.mobile.entlive.events.ChannelListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.garvato.core.gift.GiftEmptyHolder;

public class LiveComponentPresenter$$EventBinder extends EventProxy<LiveComponentPresenter> {
    @Override
  public void projectEventConsume(Object evt) {
    // Events that arrive before binding, or while invoke is false, are dropped. The type checks
    // are independent ifs, so an object matching several types reaches each matching handler.
    if (invoke.get()) {
      if (evt instanceof ChannelInfoLoadEvent) {
        target.onJoinChannelSuccess((ChannelInfoLoadEvent)evt);
      }
      if(evt instanceof ComponentRemoveEvent){
          target.onRemoveComponent((ComponentRemoveEvent)evt);
      }
      if(evt instanceof ComponentEvent){
          target.onAddComponent((ComponentEvent)evt);
      }
      if(evt instanceof ComponentVisibilityEvent){
          target.onSetComponentVisibility((ComponentVisibilityEvent)evt);
      }
    }
  }
  
  @Override
  public void pluginEventConsume(Object evt) {
    if (invoke.get()) {
      if (evt instanceof ChannelListEvent) {
          target.onQueryMicCard((ChannelListEvent)evt);
      }
      if(evt instanceof GiftEmptyHolder){
          target.showSendGiftChangeDialog((GiftEmptyHolder)evt);
      }
    }
  }

  @Override
  public void bindEvent(LiveComponentPresenter targets) {
    // compareAndSet makes binding one-shot. A second bindEvent call while bound registers nothing
    // and keeps the first target.
    if (invoke.compareAndSet(false, true)) {
      target = targets;
      // Each subscription is kept in mSniperDisposableList so that all of them can be released
      // together later.
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true ,true )
          .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ComponentRemoveEvent.class, true ,true )
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ComponentEvent.class, true ,true )
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ComponentVisibilityEvent.class, true ,true )
                .subscribe(mProjectConsumer));
      // Plugin subscriptions are added only when the named plugin bus exists and is an EventBus.
      // Otherwise mic card and gift-empty events never reach the presenter.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ChannelListEvent.class, true ,true )
            .subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftEmptyHolder.class, true ,true )
                .subscribe(mPluginConsumer));
      }
    }
  }
}
