/*
 * Routes bus events to a BasicFunctionCoreImpl. bindEvent stores the target and subscribes the
 * shared consumer to ChannelInfoLoadEvent, ChannelInfoEvent and ProgressEvent on the default
 * EventBus, keeping each subscription in mSniperDisposableList. projectEventConsume then sends
 * each delivered event to the handler for its type, and ignores events while invoke is false.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProgressEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class BasicFunctionCoreImpl$$EventBinder extends EventProxy<BasicFunctionCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an event that is an instance of more than
            // one listed type reaches every matching handler.
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if (event instanceof ProgressEvent) {
                target.onBrightnessChange((ProgressEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(final BasicFunctionCoreImpl target) {
        // compareAndSet turns repeat calls into no-ops while invoke stays true, so subscriptions
        // are not added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProgressEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
