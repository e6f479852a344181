/*
 * Connects AnchorWorksFragment to two buses. ProgramIdHolder comes from the default EventBus
 * through mProjectConsumer into projectEventConsume. AnchorWorksResult and AnchorNoDataEvent come
 * from the bus named plugin_pluginunionmain through mPluginConsumer into pluginEventConsume. Both
 * consume methods drop events while invoke is false, and only the bindEvent call that flips invoke
 * registers anything.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProgramIdHolder;
import com.yy.mobile.plugin.main.events.AnchorWorksResult;
import com.yy.mobile.plugin.main.events.AnchorNoDataEvent;

public class AnchorWorksFragment$$EventBinder extends EventProxy<AnchorWorksFragment> {
  @Override
  public void projectEventConsume(Object event) {
    if (!invoke.get()) {
      return;
    }
    if (event instanceof ProgramIdHolder) {
      target.onDeleteMobileLiveReplaySuccess( (ProgramIdHolder) event);
    }
  }

  @Override
  public void pluginEventConsume(Object event) {
    // Plugin-bus events are dropped the same way as default-bus events when unbound.
    if (!invoke.get()) {
      return;
    }
    if (event instanceof AnchorWorksResult) {
      target.onGetAnchorWorks( (AnchorWorksResult) event);
    }
    if (event instanceof AnchorNoDataEvent) {
      target.onGetNoData( (AnchorNoDataEvent) event);
    }
  }

  @Override
  public void bindEvent(AnchorWorksFragment target) {
    // Only the first bind stores the target and subscribes; later calls change nothing.
    if (invoke.compareAndSet(false, true)) {
      this.target =  target;
      mSniperDisposableList.add(EventBus.getDefault().register(ProgramIdHolder.class, true, true).subscribe(mProjectConsumer));
      // The plugin subscriptions are added only when getPluginBus returns an EventBus. Otherwise
      // the fragment receives delete events but never works or no-data events.
      if(EventApi.getPluginBus("plugin_pluginunionmain")!=null&&EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(AnchorWorksResult.class, true).subscribe(mPluginConsumer));
      }
      if(EventApi.getPluginBus("plugin_pluginunionmain")!=null&&EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(AnchorNoDataEvent.class, true).subscribe(mPluginConsumer));
      }
    }
  }
}
