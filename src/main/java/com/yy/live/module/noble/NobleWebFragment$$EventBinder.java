/*
 * Forwards bus events to the matching NobleWebFragment handlers. bindEvent stores the target and
 * subscribes once to four event types. All four subscriptions feed the shared mProjectConsumer
 * into projectEventConsume. That method checks each event's runtime type and calls the matching
 * handler, but only while the invoke flag is true.
 */
package com.yy.live.module.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.NobleInfoResult;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;

public class NobleWebFragment$$EventBinder extends EventProxy<NobleWebFragment> {

    @Override
    public void projectEventConsume(Object sniperParam) {
        // Events are forwarded only while invoke is true, and bindEvent is what sets it. The type
        // checks are independent ifs, so an event that matched several types would reach each
        // handler.
        if (invoke.get()) {
            if (sniperParam instanceof AudienceVideoPlayStatusEvent) {
                target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent) sniperParam);
            }
            if (sniperParam instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent) sniperParam);
            }
            if (sniperParam instanceof NobleInfoResult) {
                target.onBuyNobleBc((NobleInfoResult) sniperParam);
            }
            if (sniperParam instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) sniperParam);
            }
        }
    }

    @Override
    public void bindEvent(NobleWebFragment target) {
        // compareAndSet makes binding run once per flag cycle. A second bindEvent call leaves the
        // first target and subscriptions in place, even if it passes a different target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true).subscribe(mProjectConsumer));
            // TopUidChangeEvent and ChannelInfoLoadEvent are registered with an extra true
            // argument. These are the two types whose handlers in NobleWebFragment are marked sync
            // = true.
            mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleInfoResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
