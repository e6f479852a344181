/*
 * Forwards each ConnectivityChangeEvent from the EventBus to the bound fragment's
 * onConnectivityChange, subscribing to the bus inside bindEvent.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;

public class VLCVideoSimpleFragment$$EventBinder extends EventProxy<VLCVideoSimpleFragment>
{
  @Override
  public void projectEventConsume(Object event)
  {
    if ((!this.invoke.get()) || (!(event instanceof ConnectivityChangeEvent))) {
      return;
    }
    this.target.onConnectivityChange((ConnectivityChangeEvent)event);
  }

  @Override
  public void bindEvent(VLCVideoSimpleFragment target)
  {
    // compareAndSet turns a bind while already bound into a no-op, so one binder holds one
    // subscription at a time.
    if (!this.invoke.compareAndSet(false, true)) {
      return;
    }
    this.target = target;
    this.mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
  }
}
