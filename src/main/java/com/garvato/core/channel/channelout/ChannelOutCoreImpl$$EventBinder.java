/*
 * Routes event bus events to a ChannelOutCoreImpl. bindEvent subscribes one consumer to logout,
 * uid-change and protocol events, and projectEventConsume forwards each event to the matching
 * handler on the target.
 */
package com.garvato.core.channel.channelout;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UidChangeInfo;

public class ChannelOutCoreImpl$$EventBinder extends EventProxy<ChannelOutCoreImpl> {

    @Override
    public void projectEventConsume(Object projectEvent) {
        // bindEvent sets the invoke flag. While it is false, events are dropped without reaching
        // the target.
        if (invoke.get()) {
            if (projectEvent instanceof LogoutEvent) {
                ((ChannelOutCoreImpl) target).onLogout((LogoutEvent) projectEvent);
            }
            if (projectEvent instanceof UidChangeInfo) {
                ((ChannelOutCoreImpl) target).onLoginAccountChanged((UidChangeInfo) projectEvent);
            }
            if (projectEvent instanceof ProtocolWrapper) {
                ((ChannelOutCoreImpl) target).onReceive((ProtocolWrapper) projectEvent);
            }
        }
    }

    @Override
    public void bindEvent(ChannelOutCoreImpl targetObject) {
        // compareAndSet makes a repeated bindEvent call subscribe only once. Each subscription is
        // kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetObject;
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UidChangeInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
