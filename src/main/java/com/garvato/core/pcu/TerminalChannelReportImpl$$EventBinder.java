package com.garvato.core.pcu;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ChannelMicQueueEvent;
import com.yy.mobile.plugin.main.model.ChannelTuoRenChangedEvent;
import com.yy.mobile.plugin.main.model.EmptyMarkerFive;
import com.yy.mobile.plugin.main.model.EmptyMarkerFour;
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.model.LeaveChannelEvent;
import com.yy.mobile.plugin.main.model.SubChannelChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream.VideoStreamArriveCompatEvent;

/**
 * Routes bus events to TerminalChannelReportImpl handlers while it is bound.
 */
public class TerminalChannelReportImpl$$EventBinder extends EventProxy<TerminalChannelReportImpl> {
    public TerminalChannelReportImpl$$EventBinder() {
    }

    @Override
    public void bindEvent(TerminalChannelReportImpl target) {
        // compareAndSet makes binding happen once. Repeated calls add no duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(EmptyMarkerFive.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(EmptyMarkerFour.class, true).subscribe(this.mProjectConsumer));
            // The join, mic, sub-channel and leave events use observeSync, which matches their
            // @BusEvent(sync = true). The other events use observe.
            this.mSniperDisposableList.add(EventBus.getDefault().register(JoinChannelSuccessEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelMicQueueEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(SubChannelChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelTuoRenChangedEvent.class, true).subscribe(this.mProjectConsumer));
            // The video subscription is made only if FlowRxBus exists and is an EventBus at
            // bind time. Otherwise the video statistics are never updated.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(this.mPluginConsumer));
            }

        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive after invoke turns false are dropped.
        if (this.invoke.get()) {
            // Each type is tested separately rather than with else-if, so one object matching
            // several types reaches every matching handler.
            if (arg instanceof EmptyMarkerFive) {
                this.target.onFore2BackgroundEvent((EmptyMarkerFive) arg);
            }

            if (arg instanceof EmptyMarkerFour) {
                this.target.onBack2ForegroundEvent((EmptyMarkerFour) arg);
            }

            if (arg instanceof JoinChannelSuccessEvent) {
                this.target.onJoinChannelSuccess((JoinChannelSuccessEvent) arg);
            }

            if (arg instanceof ChannelMicQueueEvent) {
                this.target.onMicStateChange((ChannelMicQueueEvent) arg);
            }

            if (arg instanceof SubChannelChangeEvent) {
                this.target.onChangeSubChannelSuccess((SubChannelChangeEvent) arg);
            }

            if (arg instanceof LeaveChannelEvent) {
                this.target.leaveCurrentChannel((LeaveChannelEvent) arg);
            }

            if (arg instanceof ChannelTuoRenChangedEvent) {
                this.target.onChannelTuoRenChanged((ChannelTuoRenChangedEvent) arg);
            }

        }
    }

    @Override
    public void pluginEventConsume(Object arg) {
        if (this.invoke.get() && arg instanceof VideoStreamArriveCompatEvent) {
            this.target.onMediaVideoArrive((VideoStreamArriveCompatEvent) arg);
        }

    }
}
