/*
 * Connects TerminalChannelReportImpl to its event buses by subscribing to seven main-bus event
 * types and one plugin-bus video event. Main-bus events all go into mProjectConsumer, and
 * projectEventConsume routes each one to the matching handler on the target. The video event goes
 * through mPluginConsumer to pluginEventConsume. The invoke flag, the target and the disposable
 * list are shared state inherited from EventProxy. bindEvent must run before anything is
 * delivered, because both consume methods do nothing while invoke is false.
 */
package com.garvato.core.pcu;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.model.Fore2BackgroundEvent;
import com.yy.mobile.plugin.main.model.Back2ForegroundEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream.VideoStreamArriveCompatEvent;

/**
 * Typed to TerminalChannelReportImpl, so target holds the report core that every handler call goes
 * to. invoke, mSniperDisposableList and both consumers are inherited from EventProxy.
 */
public class TerminalChannelReportImpl$$EventBinder extends EventProxy<TerminalChannelReportImpl> {
    public TerminalChannelReportImpl$$EventBinder() {
    }

    @Override
    public void bindEvent(TerminalChannelReportImpl target) {
        // The compareAndSet lets only the first bindEvent call subscribe. A repeated call while
        // invoke is still true registers nothing, so no handler gets duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription exists, so a consumer can never run
            // against an unset target.
            this.target = target;
            // Each subscription's Disposable is kept in mSniperDisposableList. Every main-bus type
            // shares mProjectConsumer, so all routing happens in projectEventConsume.
            this.mSniperDisposableList.add(EventBus.getDefault().register(Fore2BackgroundEvent.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(Back2ForegroundEvent.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent2.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent.class, true).subscribe(this.mProjectConsumer));
            // The video subscription is made only if FlowRxBus exists and is an EventBus at
            // bind time. Otherwise the video statistics are never updated.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(this.mPluginConsumer));
            }

        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Events that arrive while invoke is false are dropped.
        if (this.invoke.get()) {
            // The type checks are independent ifs, not else-ifs, so an object that is an instance
            // of several listed types reaches each matching handler.
            if (arg instanceof Fore2BackgroundEvent) {
                this.target.onFore2BackgroundEvent((Fore2BackgroundEvent) arg);
            }

            if (arg instanceof Back2ForegroundEvent) {
                this.target.onBack2ForegroundEvent((Back2ForegroundEvent) arg);
            }

            if (arg instanceof ChannelInfoLoadEvent) {
                this.target.onJoinChannelSuccess((ChannelInfoLoadEvent) arg);
            }

            if (arg instanceof TopUidChangeEvent) {
                this.target.onMicStateChange((TopUidChangeEvent) arg);
            }

            if (arg instanceof ChannelInfoEvent2) {
                this.target.onChangeSubChannelSuccess((ChannelInfoEvent2) arg);
            }

            if (arg instanceof ChannelInfoEvent) {
                this.target.leaveCurrentChannel((ChannelInfoEvent) arg);
            }

            if (arg instanceof ChannelInfoUpdateEvent) {
                this.target.onChannelTuoRenChanged((ChannelInfoUpdateEvent) arg);
            }

        }
    }

    @Override
    public void pluginEventConsume(Object arg) {
        // Anything other than a VideoStreamArriveCompatEvent reaching the plugin consumer is
        // ignored.
        if (this.invoke.get() && arg instanceof VideoStreamArriveCompatEvent) {
            this.target.onMediaVideoArrive((VideoStreamArriveCompatEvent) arg);
        }

    }
}
