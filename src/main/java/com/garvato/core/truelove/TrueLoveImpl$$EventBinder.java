/*
 * Routes bus events to a bound TrueLoveImpl. bindEvent subscribes one shared consumer,
 * mProjectConsumer, to five event types and stores the target. projectEventConsume then checks
 * each delivered object's runtime type and calls the matching handler on that target. Binding
 * happens at most once while the invoke flag stays true.
 */
package com.garvato.core.truelove;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

 public class TrueLoveImpl$$EventBinder extends EventProxy<TrueLoveImpl> {
     @Override
     public void projectEventConsume(Object arg) {
         // Dispatch happens only while the invoke flag is set, and bindEvent is what sets it;
         // otherwise the event is dropped without touching target.
         if (invoke.get()) {
            // These are independent ifs rather than else-if, so an object matching several of the
            // types would reach every matching handler in turn.
            if (arg instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel(((ChannelInfoEvent)arg));
            }
            if (arg instanceof LogoutEvent) {
                target.onLogout(((LogoutEvent)arg));
            }
            if (arg instanceof UserIdEvent) {
                target.onLoginSucceed(((UserIdEvent)arg));
            }
            if (arg instanceof ProtocolWrapper) {
                target.onReceive(((ProtocolWrapper)arg));
            }
            if (arg instanceof ProtocolErrorEvent) {
                target.onError(((ProtocolErrorEvent)arg));
            }
         }
     }
     @Override
     public void bindEvent(TrueLoveImpl t) {
         // compareAndSet turns a second bindEvent into a no-op, so target is assigned and the five
         // subscriptions are added only once while the flag stays true.
         if (invoke.compareAndSet(false, true)) {
             target=t;
             mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
             mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(LogoutEvent.class,true,true).subscribe(mProjectConsumer));
             mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UserIdEvent.class,true,true).subscribe(mProjectConsumer));
             // Unlike the other four registrations, this one passes two boolean arguments rather
             // than three.
             mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
             mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ProtocolErrorEvent.class,true,true).subscribe(mProjectConsumer));
         }
     }
 }
