/*
 * Connects a MicCardController to two event buses. bindEvent stores the target and subscribes the
 * project consumer to six event types on the default bus. It also subscribes the plugin consumer
 * to recommend-list events on the plugin bus, when that bus exists and is an EventBus.
 * projectEventConsume or pluginEventConsume then forward each event to the controller handler that
 * matches its runtime type. Both consume methods check the shared invoke flag first, so nothing is
 * forwarded while that flag is unset.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import com.duowan.mobile.entlive.events.RecommendListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.LeaveChannelClearEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.plugin.main.events.MicCardUrlEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;

public class MicCardController$$EventBinder extends EventProxy<MicCardController> {
  @Override
  public void projectEventConsume(final Object event) {
    // Events that arrive while unbound are dropped. The checks are separate ifs rather than
    // else-ifs, so an event matching several types would reach every matching handler.
    if (invoke.get()) {
            if (event instanceof VideoEnableEvent) {
            target.onVideoAudioModeSwitch((VideoEnableEvent)event);
        }
            if (event instanceof ConnectivityChangeEvent) {
            target.onConnectivityChange((ConnectivityChangeEvent)event);
        }
            if (event instanceof LeaveChannelClearEvent) {
            target.onLeaveChannelClear((LeaveChannelClearEvent)event);
        }
            if (event instanceof NoVideoStreamEvent) {
            target.onNoVideoStreamNotify((NoVideoStreamEvent)event);
        }
            if (event instanceof HasVideoStreamEvent) {
            target.hasVideoStreamNotify((HasVideoStreamEvent)event);
        }
            if (event instanceof MicCardUrlEvent) {
            target.onMicCardChange((MicCardUrlEvent)event);
        }
    }
  }
  @Override
  public void pluginEventConsume(final Object event) {
    if (invoke.get()) {
            if (event instanceof RecommendListEvent) {
            target.showContentRecommendComponent((RecommendListEvent)event);
        }
    }
  }
  @Override
  public void bindEvent(final MicCardController target) {
    // compareAndSet lets binding happen only once while bound. A second bindEvent call adds no
    // duplicate subscriptions and keeps the first target.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(VideoEnableEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true,  true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelClearEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(HasVideoStreamEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(MicCardUrlEvent.class, true).subscribe(mProjectConsumer));
      // The plugin bus lookup may return null or a different bus type. In that case recommend-list
      // events are not subscribed, and the controller still receives the six default-bus events.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
      mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RecommendListEvent.class,  true,  true).subscribe(mPluginConsumer));
      }
    }
  }
}
