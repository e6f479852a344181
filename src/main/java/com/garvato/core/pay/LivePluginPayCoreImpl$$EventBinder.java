/*
 * Routes WeChat pay success and cancel events from the shared EventBus to LivePluginPayCoreImpl
 * once bound. Each event type has its own check, so a delivery reaches only the matching handler,
 * and events arriving while unbound are dropped.
 */
package com.garvato.core.pay;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.WXPayCancelEvent;
import com.yy.mobile.plugin.main.events.WXPaySuccessEvent;

public class LivePluginPayCoreImpl$$EventBinder extends EventProxy<LivePluginPayCoreImpl> {
  public LivePluginPayCoreImpl$$EventBinder() {
  }
  @Override
  public void projectEventConsume(Object event) {
    if (this.invoke.get()) {
      if (event instanceof WXPaySuccessEvent) {
        target.onWXPaySuccess((WXPaySuccessEvent)event);
      }
      if (event instanceof WXPayCancelEvent) {
        target.onWXPayCancel((WXPayCancelEvent)event);
      }
    }
  }
  @Override
  public void bindEvent(LivePluginPayCoreImpl target) {
    // The compare-and-set makes a second bindEvent a no-op, so the subscriptions are never
    // registered twice.
    if(this.invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(WXPaySuccessEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(WXPayCancelEvent.class, true, true).subscribe(mProjectConsumer));
    }
  }
}
