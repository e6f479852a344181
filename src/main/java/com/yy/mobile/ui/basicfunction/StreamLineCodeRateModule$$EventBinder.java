/*
 * Routes event-bus events to the matching StreamLineCodeRateModule handlers. bindEvent stores the
 * target once and subscribes the shared consumer to four event types. projectEventConsume then
 * dispatches each event by its runtime type, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.StopFlagEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;

public class StreamLineCodeRateModule$$EventBinder extends EventProxy<StreamLineCodeRateModule> {

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while the binder is not bound are dropped.
        if(!invoke.get()) {
            return;
        }
        if(arg instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel((ChannelInfoEvent) arg);
        }
        if(arg instanceof NoVideoStreamEvent) {
            target.onNoVideoStreamEvent((NoVideoStreamEvent) arg);
        }
        if(arg instanceof VideoEnableEvent) {
            target.onVideoAudioModeSwitch((VideoEnableEvent) arg);
        }
        if(arg instanceof StopFlagEvent) {
            target.onMediaVideoBasicStopFlagSwitch((StopFlagEvent) arg);
        }
    }

    @Override
    public void bindEvent(StreamLineCodeRateModule target) {
        // compareAndSet turns repeated bindEvent calls into no-ops, so the four subscriptions are
        // never added twice while bound.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;
        // The ChannelInfoEvent and NoVideoStreamEvent registrations pass an extra true. These are
        // the two handlers marked @BusEvent(sync = true) in the module.
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(NoVideoStreamEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(VideoEnableEvent.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(StopFlagEvent.class, true).subscribe(mProjectConsumer));
    }

}
