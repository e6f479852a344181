/*
 * Forwards three bus events to an ApiChannel. bindEvent stores the subscriber as target and
 * subscribes UserIdEvent, LogoutEvent and NotificationPermissionEvent on the default EventBus with
 * the inherited mProjectConsumer, keeping each disposable in mSniperDisposableList.
 * projectEventConsume checks each incoming object's runtime type and calls the matching handler on
 * target.
 */
package com.yy.mobile.ui.utils.js.bridge;

public class ApiChannel$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.utils.js.bridge.ApiChannel> {
  @Override
  public void projectEventConsume(Object clientObject){
    // Objects are dropped unless invoke is set, which happens only once bindEvent has run.
    if(invoke.get()){
      if(clientObject instanceof com.yy.mobile.plugin.main.events.UserIdEvent){
        target.onLoginSucceed((com.yy.mobile.plugin.main.events.UserIdEvent)clientObject);
      }
      if(clientObject instanceof com.yy.mobile.plugin.main.events.LogoutEvent){
        target.onLogout((com.yy.mobile.plugin.main.events.LogoutEvent)clientObject);
      }
      if(clientObject instanceof com.yy.mobile.plugin.main.events.NotificationPermissionEvent){
        target.onNotificationPermissionEvent((com.yy.mobile.plugin.main.events.NotificationPermissionEvent)clientObject);
      }
    }
  }
  @Override
  public void bindEvent(com.yy.mobile.ui.utils.js.bridge.ApiChannel subscriber){
    // compareAndSet lets only the first call bind, so a repeated bindEvent cannot add duplicate
    // subscriptions or replace target.
    if(!invoke.compareAndSet(false, true)){
      return;
    }
    this.target=subscriber;
    mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true, true).subscribe(mProjectConsumer));
    mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LogoutEvent.class, true, true).subscribe(mProjectConsumer));
    mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.NotificationPermissionEvent.class, true, true).subscribe(mProjectConsumer));
  }
}
