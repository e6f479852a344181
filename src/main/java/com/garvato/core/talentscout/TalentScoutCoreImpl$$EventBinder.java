/*
 * Routes bus events to a TalentScoutCoreImpl. bindEvent subscribes the shared consumer to the
 * ProtocolWrapper and ChannelInfoEvent streams, and projectEventConsume sends each arriving object
 * by its type to onReceive or leaveCurrentChannel. The invoke flag set during binding gates
 * dispatch, and target is the instance stored at that first bind.
 */
package com.garvato.core.talentscout;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class TalentScoutCoreImpl$$EventBinder extends EventProxy<TalentScoutCoreImpl> {
    @Override
    public void projectEventConsume(Object param) {
        // Events that arrive before bindEvent has set invoke are dropped.
        if (invoke.get()) {
            if (param instanceof ProtocolWrapper) {
                target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper) param);
            }
            if (param instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent) param);
            }
        }
    }

    @Override
    public void bindEvent(TalentScoutCoreImpl t) {
        // compareAndSet makes repeat calls no-ops, so a second bind neither replaces target nor
        // adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
