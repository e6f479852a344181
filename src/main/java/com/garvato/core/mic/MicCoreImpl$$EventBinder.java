/*
 * Connects a MicCoreImpl to the event buses and routes each incoming event to the matching handler
 * method. bindEvent subscribes once and stores the host as target. The project consumer then
 * receives six event types from the default EventBus, and the plugin consumer receives
 * LunMaiAuthEvent from the plugin bus. Both consume methods return early while the invoke flag is
 * false.
 */
package com.garvato.core.mic;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.duowan.mobile.entlive.events.LunMaiAuthEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.ChannelIntervalEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class MicCoreImpl$$EventBinder extends EventProxy<MicCoreImpl> {
  @Override
  public void projectEventConsume(Object parameter) {
    // In this class only bindEvent sets invoke to true, so events that arrive before binding are
    // ignored.
    if (!invoke.get()) {
      return; // nothing to do if not subscribe enable
    }
    // Each check is a separate if, so an object of several listed types would reach every matching
    // handler.
    if (parameter instanceof TopUidChangeEvent) {
      target.updateCurrentChannelMicQueue((TopUidChangeEvent)parameter);
    }
    if (parameter instanceof MicOwnerEvent) {
      target.channelMicStateFirstAddMic((MicOwnerEvent)parameter);
    }
    if (parameter instanceof MicAdminEvent) {
      target.channelMicStateDragAddMic((MicAdminEvent)parameter);
    }
    if (parameter instanceof ChannelIntervalEvent) {
      target.channelMicStateFirstMicUpdateClock((ChannelIntervalEvent)parameter);
    }
    if (parameter instanceof ChannelInfoEvent) {
      target.leaveCurrentChannel((ChannelInfoEvent)parameter);
    }
    if (parameter instanceof UserInfoBatchResult) {
      target.onRequestBasicUserInfo((UserInfoBatchResult)parameter);
    }
  }

  @Override
  public void pluginEventConsume(Object parameter) {
    if (!invoke.get()) {
      return; // nothing to do if not subscribe enable
    }
    if (parameter instanceof LunMaiAuthEvent) {
      target.onAnchorLunMaiAuth((LunMaiAuthEvent)parameter);
    }
  }

  @Override
  public void bindEvent(MicCoreImpl host) {
    // compareAndSet lets only the first bindEvent call subscribe. Repeated calls, such as those
    // from MicCoreImpl.onEventBind, add no duplicate subscriptions.
    if (invoke.compareAndSet(false, true)) {
      target = host;
      // subscribe all the public type event.There are no throughout arguments.
      mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(MicOwnerEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(MicAdminEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelIntervalEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
      // Registered with one flag fewer than the others, matching onRequestBasicUserInfo, whose
      // annotation omits sync = true.
      mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true).subscribe(mProjectConsumer));
      // LunMaiAuthEvent is subscribed only when a bus named "plugin_pluginunionlive" exists and is
      // an EventBus; otherwise onAnchorLunMaiAuth never fires.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(LunMaiAuthEvent.class, true, true).subscribe(mPluginConsumer));
      }
    }
  }

}
