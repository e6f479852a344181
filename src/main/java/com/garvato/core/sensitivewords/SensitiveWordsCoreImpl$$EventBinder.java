/*
 * Routes ConnectivityChangeEvent posts from the EventBus to
 * SensitiveWordsCoreImpl.onConnectivityChange. bindEvent subscribes only when the invoke flag
 * flips from false to true, so repeated calls add no second subscription. projectEventConsume
 * forwards events only while that flag is set.
 */
package com.garvato.core.sensitivewords;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;

public class SensitiveWordsCoreImpl$$EventBinder extends EventProxy<SensitiveWordsCoreImpl> {
  @Override
  public  void projectEventConsume(Object proxyTarget) {
    if(invoke.get()){
        if (proxyTarget instanceof ConnectivityChangeEvent) {
            target.onConnectivityChange((ConnectivityChangeEvent )proxyTarget);
        }
    }
  }
  @Override
  public void bindEvent(SensitiveWordsCoreImpl target) {
    if(invoke.compareAndSet(false, true)){
        this.target = target;    
      //register ConnectivityChangeEvent
        mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true,true).subscribe(mProjectConsumer));

    }
}
}
