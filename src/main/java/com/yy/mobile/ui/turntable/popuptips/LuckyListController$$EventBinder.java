/*
 * Routes bus events to a LuckyListController. Main-bus grab-chest and lucky-list events go to the
 * project consumer, and plugin-bus UI-queue events go to the plugin consumer. Each consumer checks
 * the invoke flag and then calls the matching handler on the target.
 */
package com.yy.mobile.ui.turntable.popuptips;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.main.events.TurnTableLuckyListEvent;

public class LuckyListController$$EventBinder extends EventProxy<LuckyListController> {

  @Override
  public void projectEventConsume(Object data) {
    // Once the binder is unbound the invoke flag is false, so events that are still queued are
    // dropped here.
    if (!invoke.get())  return;
    if (data instanceof ExtendInfoEventK) {
      target.onQueryTurnTableGrabChest((ExtendInfoEventK)data);
    }
    if (data instanceof TurnTableLuckyListEvent) {
      target.onQueryTrunTableLuckyList((TurnTableLuckyListEvent)data);
    }

  }

  @Override
  public void pluginEventConsume(Object data) {
    if (!invoke.get())  return;
    if (data instanceof UiQueueEvent) {
      target.onExecute((UiQueueEvent)data); 
    }
 }

  @Override
  public void bindEvent(LuckyListController owner)  {
    // compareAndSet lets only the first bind register; later calls while bound do nothing.
    if(invoke.compareAndSet(false, true)) {
      this.target=owner;
      mSniperDisposableList.add(EventBus.getDefault().register(ExtendInfoEventK.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(TurnTableLuckyListEvent.class, true, true).subscribe(mProjectConsumer));
      // The plugin subscription is added only when the named plugin bus exists and is an EventBus;
      // otherwise UI-queue events are never delivered.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true).subscribe(mPluginConsumer));
      }
    }
  }

}
