/*
 * Routes bus events to AnchorLunMaiAuthCoreImpl. bindEvent subscribes to three event classes, and
 * each delivered object is dispatched by type to the matching handler. Dispatch happens only while
 * the invoke flag is true. The subscriptions are kept in mSniperDisposableList.
 */
package com.garvato.core.anchorlunmaiauth;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;

public class AnchorLunMaiAuthCoreImpl$$EventBinder extends EventProxy<AnchorLunMaiAuthCoreImpl> {
  @Override
  public void projectEventConsume(Object moudleServer) {
    // Objects arriving while unbound are ignored. The three checks are separate ifs, so an object
    // matching several types would reach several handlers.
    if(invoke.get()) {
      if (moudleServer instanceof ProtocolWrapper) {
        target.onReceive((ProtocolWrapper)moudleServer);
      }

      if (moudleServer instanceof ChannelInfoEvent) {
        target.leaveCurrentChannel((ChannelInfoEvent)moudleServer);
      }

      if (moudleServer instanceof TopUidChangeEvent) {
        target.updateCurrentChannelMicQueue((TopUidChangeEvent)moudleServer);
      }
    }
  }

  @Override
  public void bindEvent(AnchorLunMaiAuthCoreImpl target) {
    // compareAndSet makes a second bindEvent a no-op while already bound, so the target and the
    // subscriptions are set only once.
    if(invoke.compareAndSet(false, true)) {
      this.target = target;
      // All three subscriptions feed the same consumer, which calls projectEventConsume.
      mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true,true).subscribe(mProjectConsumer));
    }
  }
}
