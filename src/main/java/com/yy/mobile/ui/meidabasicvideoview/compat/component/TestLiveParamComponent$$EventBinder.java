/*
 * Routes main event bus events to a TestLiveParamComponent. bindEvent stores the target and
 * subscribes mProjectConsumer to four event classes, keeping each subscription in
 * mSniperDisposableList. projectEventConsume checks each event's type and calls the matching
 * handler on the target.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.SuperAdditionInfoEvent;

public class TestLiveParamComponent$$EventBinder extends EventProxy<TestLiveParamComponent> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped. The instanceof checks are
        // independent, so an event matching several classes would reach every matching handler.
        if (invoke.get()) {
                if (event instanceof ChannelLeaveResult) {
                    target.onRequestJoinChannelExist((ChannelLeaveResult)event);
                }
                if (event instanceof ChannelInfoLoadEvent) {
                    target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
                }
                if (event instanceof ChannelInfoEvent) {
                    target.leaveCurrentChannel((ChannelInfoEvent)event);
                }
                if (event instanceof SuperAdditionInfoEvent) {
                    target.addChannelMediaAnchorInfoExt((SuperAdditionInfoEvent)event);
                }
        }
    }

    @Override
    public void bindEvent(TestLiveParamComponent target) {
        // compareAndSet makes a call while the flag is already true do nothing, so subscriptions
        // are not duplicated and the target passed in that call is ignored.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is kept in mSniperDisposableList, and all four pass
            // their events to the same mProjectConsumer.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLeaveResult.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SuperAdditionInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
