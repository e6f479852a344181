/*
 * Routes foreground, background and connectivity bus events to TerminalAPPReportImpl. bindEvent
 * subscribes to the three event classes once, guarded by the inherited invoke flag. While that
 * flag is set, projectEventConsume sends each event to its handler by type.
 */
package com.garvato.core.pcu;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;

public class TerminalAPPReportImpl$$EventBinder extends EventProxy<TerminalAPPReportImpl>{
  @Override
  public void projectEventConsume(Object evt) {
    if(!invoke.get()){
      return;
    }
    // The three checks are separate ifs with no return, so an object matching more than one type
    // would reach every matching handler.
    if(evt instanceof AppToForegroundEvent){
      target.onBack2foreground((AppToForegroundEvent) evt);
    }
    if(evt instanceof AppToBackgroundEvent){
      target.onFore2background((AppToBackgroundEvent) evt);
    }
    if(evt instanceof ConnectivityChangeEvent){
      target.onConnectivityChange((ConnectivityChangeEvent) evt);
    }
  }

  @Override
  public void bindEvent(TerminalAPPReportImpl target) {
    if(!invoke.compareAndSet(false,true)){
      return;
    }
    this.target = target;
    mSniperDisposableList.add(EventBus.getDefault().register(AppToForegroundEvent.class,true,true).subscribe(mProjectConsumer));
    mSniperDisposableList.add(EventBus.getDefault().register(AppToBackgroundEvent.class,true,true).subscribe(mProjectConsumer));
    mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class,true,true).subscribe(mProjectConsumer));
  }
}
