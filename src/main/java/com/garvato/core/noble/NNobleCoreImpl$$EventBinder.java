/*
 * Forwards global EventBus events to the matching handler methods of one NNobleCoreImpl. bindEvent
 * stores the target and subscribes the shared consumer mProjectConsumer to six event types,
 * keeping each subscription in mSniperDisposableList. projectEventConsume receives every delivered
 * event, tests it against each type and calls the matching handler, but only while the invoke flag
 * set by bindEvent is true.
 */
package com.garvato.core.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;

public class NNobleCoreImpl$$EventBinder extends EventProxy<NNobleCoreImpl> {
  @Override
  public void projectEventConsume(final Object event) {
    // Events that arrive while invoke is false are silently dropped. The checks below are separate
    // ifs rather than else-ifs, so an object matching several types would reach each matching
    // handler.
    if(invoke.get()){
      if(event instanceof UserIdEvent) {
        target.onLoginSucceed((UserIdEvent)event);
      }
      if(event instanceof LogoutEvent) {
        target.onLogout((LogoutEvent)event);
      }
      if(event instanceof ReasonInfo) {
        target.onKickOff((ReasonInfo)event);
      }
      if(event instanceof ChannelInfoEvent) {
        target.leaveCurrentChannel((ChannelInfoEvent)event);
      }
      if(event instanceof ChannelInfoLoadEvent) {
        target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
      }
      if(event instanceof ProtocolWrapper) {
        target.onReceive((ProtocolWrapper)event);
      }
    }
  }

  @Override
  public void bindEvent(final NNobleCoreImpl target) {
    // compareAndSet lets only the first bindEvent call register, so repeated binds never add
    // duplicate subscriptions. The target is assigned before any subscription exists, so a
    // delivered event always has a handler object.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;

      //EventBus , onLoginSucceed(UserIdEvent)
      mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
      //EventBus , onLogout(LogoutEvent)
      mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
      //EventBus , onKickOff(ReasonInfo)
      mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
      //EventBus , leaveCurrentChannel(ChannelInfoEvent)
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
      //EventBus , onJoinChannelSuccess(ChannelInfoLoadEvent)
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
      //EventBus , onReceive(ProtocolWrapper)
      mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
    }
  }
}
