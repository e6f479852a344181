/*
 * Routes bus events to a PayCoreImpl: bindEvent stores the target once and subscribes one shared
 * consumer to ProtocolWrapper and LogoutEvent, and projectEventConsume forwards each event by its
 * type to onReceive or onLogout.
 */
package com.garvato.core.pay;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class PayCoreImpl$$EventBinder extends EventProxy<PayCoreImpl> {
public PayCoreImpl$$EventBinder() {
}
@Override
public void projectEventConsume(Object eventData) {
// Events are dropped until a bind has set invoke to true.
if(invoke.get()){
if (eventData instanceof ProtocolWrapper) {
    target.onReceive((ProtocolWrapper)eventData);
}
if (eventData instanceof LogoutEvent) {
    target.onLogout((LogoutEvent)eventData);
}
}
}
@Override
public void bindEvent(PayCoreImpl targetObj) {
if(invoke.compareAndSet(false, true)) {
this.target = targetObj;
mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer)); 
mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class,true,true).subscribe(mProjectConsumer)); 
}
}
}
