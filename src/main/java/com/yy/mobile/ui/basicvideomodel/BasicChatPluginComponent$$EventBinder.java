/*
 * Routes event-bus events to the matching handlers of a BasicChatPluginComponent. bindEvent
 * subscribes to four event types and keeps each subscription in mSniperDisposableList. Events
 * reach projectEventConsume, which picks the handler by the event object's runtime type.
 */
package com.yy.mobile.ui.basicvideomodel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.HdidEvent;
import com.yy.mobile.plugin.main.events.UidInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ViewWidth;

public class BasicChatPluginComponent$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<BasicChatPluginComponent>  {

    @Override
    public void projectEventConsume(Object host) {
        // Nothing is dispatched until bindEvent has set the invoke flag, so events arriving before
        // binding are dropped.
        if (invoke.get()) {
            if (host instanceof UidInfo) {
                target.onShowPersonCard((UidInfo) host);
            }

            if (host instanceof HdidEvent) {
                target.onShowPersonCardAnchor((HdidEvent) host);
            }

            if (host instanceof ViewWidth) {
                target.webviewwidth((ViewWidth) host);
            }

            if (host instanceof UserIdEvent) {
                target.onLoginSucceed((UserIdEvent) host);
            }
        }
    }

    @Override
    public void bindEvent(BasicChatPluginComponent target){
        // compareAndSet makes binding happen once: a second bindEvent call while the flag is
        // already true neither replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false,true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UidInfo.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(HdidEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ViewWidth.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));

        }
    }
}
