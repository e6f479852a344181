/*
 * Connects a TaskCoreImpl to the shared EventBus so that bus events reach its handler methods.
 * bindEvent stores the target and subscribes one shared consumer for six event types. Every
 * delivered event then passes through projectEventConsume, which sends it to the matching handler
 * by its runtime type.
 */
package com.garvato.core.cavalier;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

/**
 * invoke, target, mSniperDisposableList and mProjectConsumer come from EventProxy. They are shared
 * between binding and dispatch.
 */
public class TaskCoreImpl$$EventBinder extends EventProxy<TaskCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false. The checks are separate ifs, not else-ifs, so
        // an event that is an instance of several listed types reaches every matching handler.
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) event);
            }
            if (event instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) event);
            }
            if (event instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) event);
            }
            if (event instanceof UserIdEvent) {
                target.onLoginSucceed((UserIdEvent) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(TaskCoreImpl target) {
        // compareAndSet lets only the first call that flips invoke from false to true set the
        // target and subscribe. A repeated bindEvent adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
