/*
 * Connects a UserInfoApiList.EventObject1 to the app EventBus. bindEvent subscribes once to
 * RequestProfileEvent, and projectEventConsume forwards each matching event to the bound target's
 * onRequestProfile.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

public class UserInfoApiList$EventObject1$$EventBinder extends EventProxy<UserInfoApiList.EventObject1> {


 public UserInfoApiList$EventObject1$$EventBinder()  {
   super();
 }

@Override
public void projectEventConsume(Object event) {
// Events that arrive before binding or after unbinding are dropped.
if (invoke.get() == false) return;

  if (event instanceof RequestProfileEvent) {
    // Any other event type passing through the shared consumer is ignored.
    target.onRequestProfile(((RequestProfileEvent) event));
  }
}

public void bindEvent(final UserInfoApiList.EventObject1 target) {
 // compareAndSet makes repeated bindEvent calls subscribe only once, so the target never receives
 // duplicate deliveries.
 if (invoke.compareAndSet(false, true)) {
   this.target = target;
   mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
 }
}
}
