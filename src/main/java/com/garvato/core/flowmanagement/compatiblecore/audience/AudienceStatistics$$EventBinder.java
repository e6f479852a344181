/*
 * Routes bus events to an AudienceStatistics target. bindEvent subscribes to three event types on
 * the default EventBus through mProjectConsumer. When the plugin bus named FlowRxBus exists and is
 * an EventBus, it also subscribes to two more through mPluginConsumer. The two consume methods
 * then choose the target handler by the event's runtime type. The invoke flag gates both binding
 * and delivery, so no handler is called while it is false.
 */
package com.garvato.core.flowmanagement.compatiblecore.audience;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;

public class AudienceStatistics$$EventBinder extends EventProxy<AudienceStatistics> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false; each instanceof test stands alone, so one
        // event could reach more than one handler if it matched several types.
        if (invoke.get()) {
            if (event instanceof AudienceVideoPlayStatusEvent) {
                target.onVideoPlayStatusChanged(
                        (AudienceVideoPlayStatusEvent) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(
                        (ChannelInfoLoadEvent) event
                );
            }
            if (event instanceof UserVolumeDetailInfo) {
                target.onVideoViewerStatNotify(
                        (UserVolumeDetailInfo) event
                );
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof FirstFrameEvent) {
                target.onFirstFrameSee(
                        (FirstFrameEvent) event
                );
            }
            if (event instanceof VideoStreamArriveCompatEvent) {
                target.onVideoStreamArrive(
                        (VideoStreamArriveCompatEvent) event
                );
            }
        }
    }

    @Override
    public void bindEvent(AudienceStatistics owner) {
        // compareAndSet makes binding one-shot: a repeated call while invoke is already true
        // returns without adding duplicate subscriptions or replacing the target.
        if(invoke.compareAndSet(false, true)) {
            this.target = owner;
            mSniperDisposableList.add(EventBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserVolumeDetailInfo.class, true).subscribe(mProjectConsumer));
            // If the plugin bus is missing or is not an EventBus, the first-frame and
            // stream-arrival subscriptions are skipped, and onFirstFrameSee and
            // onVideoStreamArrive are never called through this binder.
            if(EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("FlowRxBus")).register(FirstFrameEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
