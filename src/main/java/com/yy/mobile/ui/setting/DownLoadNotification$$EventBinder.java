/*
 * Links DownLoadNotification to EventBus. bindEvent stores the target and subscribes one shared
 * consumer to three download event types. projectEventConsume dispatches each incoming event by
 * its type to the matching handler.
 */
package com.yy.mobile.ui.setting;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.DownLoadNotificationEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadProgressEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadResultEventArgs;

public class DownLoadNotification$$EventBinder extends EventProxy<DownLoadNotification> {
   @Override
   public void projectEventConsume(Object event) {
       // Events are dispatched only while invoke is true, which bindEvent sets on its first call.
       if(invoke.get()) {
          if(event instanceof DownLoadProgressEventArgs){
              target.onDownLoadProgress(((DownLoadProgressEventArgs) event));
          }
          if(event instanceof DownLoadNotificationEventArgs){
              target.setNotificationInfo(((DownLoadNotificationEventArgs) event));
          }
          if(event instanceof DownLoadResultEventArgs){
              target.onDownLoadResult(((DownLoadResultEventArgs) event));
          }
       }
   }

   @Override
   public void bindEvent(DownLoadNotification targets) {
      // compareAndSet makes repeated bindEvent calls no-ops, so the three subscriptions are
      // registered at most once per binder.
      if(invoke.compareAndSet(false, true)) {
          this.target =targets;
          // Each subscription's disposable is kept in the list so the binder can release it later.
          mSniperDisposableList.add(EventBus.getDefault().register(DownLoadProgressEventArgs.class,true).subscribe(this.mProjectConsumer));
          mSniperDisposableList.add(EventBus.getDefault().register(DownLoadNotificationEventArgs.class,true).subscribe(this.mProjectConsumer));
          mSniperDisposableList.add(EventBus.getDefault().register(DownLoadResultEventArgs.class,true).subscribe(this.mProjectConsumer));
      }
    }

}
