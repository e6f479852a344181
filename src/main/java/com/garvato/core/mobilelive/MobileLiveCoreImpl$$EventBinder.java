/*
 * Routes bus events to a MobileLiveCoreImpl. bindEvent stores the target, subscribes the shared
 * mProjectConsumer to twelve event types on the default EventBus, and keeps each subscription's
 * disposable in mSniperDisposableList. projectEventConsume casts an incoming object to its type
 * and calls the matching handler on the target. The invoke flag links the two: bindEvent sets it
 * once, and projectEventConsume does nothing while it is false.
 */
package com.garvato.core.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.PreviewStartSuccessEvent;
import com.yy.mobile.plugin.main.events.LocationTaskEvent;
import com.yy.mobile.plugin.main.events.MediaStatsEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.UidChangeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.ConnectionStatusEvent;

public class MobileLiveCoreImpl$$EventBinder extends EventProxy<MobileLiveCoreImpl> {
    @Override
    public void projectEventConsume(Object param){
        // Events that arrive while invoke is false, including any before bindEvent has run, are
        // dropped without reaching target.
        if (invoke.get()) {
            // These checks are separate ifs, not else-if, so an object that is an instance of
            // several listed types goes to every matching handler in this order. An object of none
            // of the types is ignored.
            if (param instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) param);
            }
            if (param instanceof ProtocolErrorEvent) {
                target.onError((ProtocolErrorEvent) param);
            }
            if (param instanceof MediaStatsEvent) {
                target.onVideoQualityNotify((MediaStatsEvent) param);
            }
            if (param instanceof PreviewStartSuccessEvent) {
                target.onPreviewStartSuccess((PreviewStartSuccessEvent) param);
            }
            if (param instanceof ConnectionStatusEvent) {
                target.onVideoLinkNotify((ConnectionStatusEvent) param);
            }
            if (param instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) param);
            }
            if (param instanceof UidChangeInfo) {
                target.onLoginAccountChanged((UidChangeInfo) param);
            }
            if (param instanceof RequestProfileEvent) {
                target.onRequestProfile((RequestProfileEvent) param);
            }
            // ChannelInfoEvent goes to leaveCurrentChannel, the only handler in this list whose
            // name does not start with "on".
            if (param instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) param);
            }
            if (param instanceof TopUidChangeEvent) {
                target.onChannelMicQueueChanged((TopUidChangeEvent) param);
            }
            if (param instanceof LocationTaskEvent) {
                target.onReceiveLocation((LocationTaskEvent) param);
            }
            if (param instanceof AudienceVideoPlayStatusEvent) {
                target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent) param);
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveCoreImpl targetObject){
        // compareAndSet lets only the first call made while invoke is false store the target and
        // subscribe. A repeated call on a bound proxy does nothing, so no event type is subscribed
        // twice and no handler fires twice for one event.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = targetObject;

            // Every subscription feeds the same mProjectConsumer, and its disposable is added to
            // mSniperDisposableList, so all twelve subscriptions are held together in one list.
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
                .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolErrorEvent.class, true, true)
                .subscribe(this.mProjectConsumer));


            this.mSniperDisposableList.add(EventBus.getDefault().register(MediaStatsEvent.class, true, true)
                .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(PreviewStartSuccessEvent.class, true)
                .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(ConnectionStatusEvent.class, true)
                .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true)
                    .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(UidChangeInfo.class, true, true)
                    .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true)
                .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true)
                    .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true)
                    .subscribe(this.mProjectConsumer));

            this.mSniperDisposableList.add(EventBus.getDefault().register(LocationTaskEvent.class, true)
                    .subscribe(this.mProjectConsumer));

            // Each type registered here has a matching instanceof check in projectEventConsume, so
            // adding an event type needs both a registration here and a check there.
            this.mSniperDisposableList.add(EventBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true)
                .subscribe(this.mProjectConsumer));
        }
    }

}
