/*
 * Forwards three red-packet events from the "plugin_pluginunionlive" plugin bus to a
 * RedPacketUserSetPopupComponent. bindEvent stores the target and subscribes the inherited
 * consumer once per event type, keeping each subscription in mSniperDisposableList.
 * pluginEventConsume then routes each delivered object by its runtime type to the matching
 * handler, and only while the inherited invoke flag is set.
 */
package com.yy.mobile.ui.redpacket.ui;

import com.duowan.mobile.entlive.events.PreRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketReqErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketSendAckEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class RedPacketUserSetPopupComponent$$EventBinder extends EventProxy<RedPacketUserSetPopupComponent> {
  @Override
  public void pluginEventConsume(Object obj) {
    // Objects that arrive while invoke is false are dropped; the three type checks are independent
    // ifs, not else-ifs.
    if(invoke.get()){
      if (obj instanceof RedPacketReqErrorEvent) {
         target.onRedPacketReqError((RedPacketReqErrorEvent) obj) ;
      }
      if (obj instanceof RedPacketSendAckEvent) {
         target.onSendRedPacketRsp((RedPacketSendAckEvent) obj) ;
      }
      if (obj instanceof PreRedPacketErrorEvent) {
         target.onPreRedPacketReqError((PreRedPacketErrorEvent) obj) ;
      }
    }
  }

  @Override
  public void bindEvent(RedPacketUserSetPopupComponent _target) {
    // compareAndSet lets only the first call bind, so a repeated call neither replaces the target
    // nor adds duplicate subscriptions.
    if(invoke.compareAndSet(false, true)){
      this.target = _target;
      // If the bus is missing or is not an EventBus, that event type is left unsubscribed and no
      // error is raised.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RedPacketReqErrorEvent.class, true).subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RedPacketSendAckEvent.class, true).subscribe(mPluginConsumer));
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
          && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(PreRedPacketErrorEvent.class, true).subscribe(mPluginConsumer));
      }
    }
  }

}
