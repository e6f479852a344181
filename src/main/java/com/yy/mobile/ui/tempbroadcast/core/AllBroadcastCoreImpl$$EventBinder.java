/*
 * Subscribes AllBroadcastCoreImpl to ProtocolWrapper events on the default EventBus and forwards
 * each one to its onReceive method.
 */
package com.yy.mobile.ui.tempbroadcast.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

/**
 * @see EventProxy
 */

public class AllBroadcastCoreImpl$$EventBinder extends EventProxy<AllBroadcastCoreImpl> {
  @Override
  public void projectEventConsume(Object o) {
    // Events are delivered only while the invoke flag is set.
    if (invoke.get()) {
      if (o instanceof ProtocolWrapper) {
        target.onReceive((ProtocolWrapper)o);
      }
    }
  }

  @Override
  public void bindEvent(AllBroadcastCoreImpl owner) {
    // compareAndSet makes binding happen once, so a repeated bindEvent leaves the existing target
    // and subscription untouched.
    if (invoke.compareAndSet(false, true)) {
      target = owner;
      mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
    }
  }
}
