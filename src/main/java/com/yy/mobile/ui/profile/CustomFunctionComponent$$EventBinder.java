/*
 * Relays bus events to a CustomFunctionComponent. bindEvent stores the target and subscribes the
 * shared project consumer to five event types on the default EventBus. It also subscribes the
 * plugin consumer to PlayDelayEvent on the "Live" plugin bus, but only when that bus exists and is
 * an EventBus. Both consume methods do nothing unless the invoke flag is set; otherwise each
 * matches the argument by type and calls the matching handler on the target. The subscriptions are
 * collected in mSniperDisposableList.
 */
package com.yy.mobile.ui.profile;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.LiveStatisticsResult;
import com.yy.mobile.sdkwrapper.yylive.media.events.AnchorStopPreviewEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayDelayEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeInfo;

public class CustomFunctionComponent$$EventBinder extends EventProxy<CustomFunctionComponent> {


    public void projectEventConsume(Object arg) {
        // Every type test runs on its own with no else, so an object that is an instance of
        // several listed types reaches each matching handler.
        if(invoke.get()){
            if (arg instanceof AnchorStopPreviewEvent){
                ((CustomFunctionComponent)target).onAnchorStopPreview((AnchorStopPreviewEvent)arg);
            }
            if (arg instanceof LiveStatisticsResult){
                ((CustomFunctionComponent)target).recAnchorStopLiveBroadEvent((LiveStatisticsResult)arg);
            }
            if (arg instanceof ChannelInfoLoadEvent){
                ((CustomFunctionComponent)target).onJoinChannelSuccess((ChannelInfoLoadEvent)arg);
            }
            if (arg instanceof ChannelInfoEvent){
                ((CustomFunctionComponent)target).leaveCurrentChannel((ChannelInfoEvent)arg);
            }
            if (arg instanceof UserVolumeInfo){
                ((CustomFunctionComponent)target).onVideoViewerLossNotifyInfo((UserVolumeInfo)arg);
            }
        }
    }

    public void pluginEventConsume(Object arg) {
        if(invoke.get()){
            if (arg instanceof PlayDelayEvent){
                ((CustomFunctionComponent)target).onVideoPlayDelayInfo((PlayDelayEvent)arg);
            }
        }
    }

    public void bindEvent(CustomFunctionComponent targetObject){
        // The compareAndSet turns a second call into a no-op while the flag is still true, so the
        // subscriptions are not added twice.
        if(invoke.compareAndSet(false,true)) {
            target = targetObject;
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorStopPreviewEvent.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LiveStatisticsResult.class,true).subscribe(mProjectConsumer));
            // The three-argument registrations are the ones whose handlers the component marks
            // sync = true.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserVolumeInfo.class,true,true).subscribe(mProjectConsumer));

            // Without a Live plugin bus of type EventBus, PlayDelayEvent is never delivered and
            // the component's playDelay stays 0.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("Live")).register(PlayDelayEvent.class,true)
                    .subscribe(mPluginConsumer));
            }
        }
    }
}
