/*
 * Forwards four channel-related EventBus event types to the inner
 * ChannelMediaVideoInfoView.EventObject. bindEvent stores the target once and subscribes the
 * shared consumer to each type. projectEventConsume calls the matching EventObject method by event
 * type, only while the invoke flag is set.
 */
package com.yy.mobile.ui.widget.channelmedaivideoinfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.SuperAdditionInfoEvent;

public class ChannelMediaVideoInfoView$EventObject$$EventBinder extends EventProxy<ChannelMediaVideoInfoView.EventObject> {
    @Override
    public void projectEventConsume(Object event) {
        // Nothing is delivered to the target unless the binder is currently marked as bound.
        if (invoke.get()) {
            // Each type is tested independently, so delivery does not stop at the first match.
            if (event instanceof ChannelLeaveResult)
                target.onRequestJoinChannelExist((ChannelLeaveResult)event);
            if (event instanceof ChannelInfoLoadEvent)
                target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
            if (event instanceof ChannelInfoEvent)
                target.leaveCurrentChannel((ChannelInfoEvent)event);
            if (event instanceof SuperAdditionInfoEvent)
                target.addChannelMediaAnchorInfoExt((SuperAdditionInfoEvent)event);
        }
    }
    @Override
    public void bindEvent(ChannelMediaVideoInfoView.EventObject object) {
        // Only the call that flips the flag from false to true registers anything. Repeated binds
        // while already bound leave the existing four subscriptions as they are.
        if (invoke.compareAndSet(false, true)) {
            target = object;
            // All four registrations pass the same two true arguments. Each resulting disposable
            // is collected in mSniperDisposableList.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLeaveResult.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SuperAdditionInfoEvent.class,true,true).subscribe(mProjectConsumer));
        }
    }
    
}
