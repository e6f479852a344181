/*
 * Connects a MagicHatController to two event buses. Extend-info events from the default EventBus
 * go to onQueryTurnTableGrabChest, and UI queue events from the plugin bus go to onExecute. Each
 * consume method forwards an event only while the invoke flag is set and only when the object has
 * the matching type.
 */
package com.yy.mobile.ui.magichat;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;

public class MagicHatController$$EventBinder extends EventProxy<MagicHatController>{
  public MagicHatController$$EventBinder() {
  }

  @Override
  public void projectEventConsume(Object o){
    if(invoke.get() && o instanceof ExtendInfoEventK){
      target.onQueryTurnTableGrabChest((ExtendInfoEventK) o);
    }
      }

  @Override
  public void pluginEventConsume(Object o){
    if(invoke.get() && o instanceof UiQueueEvent){
      target.onExecute((UiQueueEvent) o);
    }
      }

  @Override
  public void bindEvent(MagicHatController target) {
    // compareAndSet means only a bind made while invoke is false registers subscriptions, so a
    // repeated bind adds no duplicates.
    if(invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(ExtendInfoEventK.class, true, true).subscribe(mProjectConsumer));
      // The plugin-bus subscription is skipped when that bus is absent or is not an EventBus, and
      // the extend-info subscription stays active either way.
      if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true).subscribe(mPluginConsumer));
      }
    }
  }
}
