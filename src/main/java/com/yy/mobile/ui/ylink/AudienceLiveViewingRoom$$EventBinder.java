/*
 * Routes bus events to an AudienceLiveViewingRoom. bindEvent stores the target and subscribes it
 * to four event types on the default EventBus and one on the FlowRxBus plugin bus. The two consume
 * methods cast each delivered event to its type and call the matching handler. The shared invoke
 * flag is set by bindEvent and gates both consume methods, so nothing reaches the target before it
 * is bound.
 */
package com.yy.mobile.ui.ylink;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.SwipeSwitchTipEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;

public class AudienceLiveViewingRoom$$EventBinder extends EventProxy<AudienceLiveViewingRoom> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped without reaching the target.
        if (invoke.get()) {
            if (event instanceof SwipeSwitchTipEvent) {
                target.onSwipeSwitchTipNotify((SwipeSwitchTipEvent) event);
            }

            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }

            if (event instanceof NoVideoStreamEvent) {
                target.onNoVideoStreamNotify((NoVideoStreamEvent) event);
            }

            if (event instanceof HasVideoStreamEvent) {
                target.hasVideoStreamNotify((HasVideoStreamEvent) event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof VideoStreamArriveCompatEvent) {
                target.onMediaVideoArrive((VideoStreamArriveCompatEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(AudienceLiveViewingRoom target) {
        // compareAndSet turns a repeated bindEvent into a no-op, so subscriptions are not added
        // twice to the disposable list.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(SwipeSwitchTipEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(HasVideoStreamEvent.class, true).subscribe(mProjectConsumer));
            // The plugin subscription is added only when the plugin bus exists and is an EventBus.
            // Otherwise VideoStreamArriveCompatEvent never reaches the room.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
